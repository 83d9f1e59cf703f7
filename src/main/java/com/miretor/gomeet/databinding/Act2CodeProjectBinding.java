/*
 * Binds the act_2_code_project layout: a LinearLayout with an agreement checkbox and its text, a
 * container holding them, three text labels, and an included title bar. The title bar is wrapped
 * in its own TitlebarBinding, so its child views are reached through the titlebar field rather
 * than directly. Lookups run in declaration order, and bind throws on the first absent id. Callers
 * reach the views through the inflate methods or bind.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class Act2CodeProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final LinearLayout needAgree;

  /**
   * A nested binding rather than a View, so title bar children are reached as titlebar's fields
   * and its root through titlebar.getRoot().
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubmit;

  private Act2CodeProjectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agree,
      @NonNull TextView agreeText, @NonNull LinearLayout needAgree,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvCancle, @NonNull TextView tvMessage,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreeText = agreeText;
    this.needAgree = needAgree;
    this.titlebar = titlebar;
    this.tvCancle = tvCancle;
    this.tvMessage = tvMessage;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Act2CodeProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Act2CodeProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the root view is passed to bind; when attaching is requested, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.act_2_code_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Act2CodeProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.agree;
      CheckBox agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.agreeText;
      TextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.needAgree;
      LinearLayout needAgree = rootView.findViewById(id);
      if (needAgree == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View, because only its presence is checked here; the typed children
      // come from TitlebarBinding.bind on the next step.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // This runs before the cancel, message and submit lookups, so any failure inside it surfaces
      // ahead of those checks.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new Act2CodeProjectBinding((LinearLayout) rootView, agree, agreeText, needAgree,
          binding_titlebar, tvCancle, tvMessage, tvSubmit);
    }
    // For example, if tv_cancle is absent while the title bar is present, id was set to the
    // tv_cancle id just before the break, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
