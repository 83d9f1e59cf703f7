/*
 * Gathers the views of layout act_szguide_help: six ImageView fields, ivBtn1 to ivBtn6, and a
 * nested TitlebarBinding. Either inflate overload ends in bind. bind looks up the six image ids in
 * numeric order, then titlebar, and stops at the first id it cannot find. The object is built only
 * when all seven lookups succeed, with the root cast to LinearLayout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActSzguideHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtn1;

  @NonNull
  public final ImageView ivBtn2;

  @NonNull
  public final ImageView ivBtn3;

  @NonNull
  public final ImageView ivBtn4;

  @NonNull
  public final ImageView ivBtn5;

  @NonNull
  public final ImageView ivBtn6;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActSzguideHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtn1,
      @NonNull ImageView ivBtn2, @NonNull ImageView ivBtn3, @NonNull ImageView ivBtn4,
      @NonNull ImageView ivBtn5, @NonNull ImageView ivBtn6, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.ivBtn1 = ivBtn1;
    this.ivBtn2 = ivBtn2;
    this.ivBtn3 = ivBtn3;
    this.ivBtn4 = ivBtn4;
    this.ivBtn5 = ivBtn5;
    this.ivBtn6 = ivBtn6;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSzguideHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSzguideHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.act_szguide_help, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSzguideHelpBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its resource name.
    int id;
    // Lookups run in order and stop at the first null, so only one missing id is reported per
    // call. For example, if iv_btn4 and iv_btn6 are both absent, id is R.id.iv_btn4 at the break
    // and iv_btn6 is never checked.
    missingId: {
      id = R.id.iv_btn1;
      ImageView ivBtn1 = rootView.findViewById(id);
      if (ivBtn1 == null) {
        break missingId;
      }

      id = R.id.iv_btn2;
      ImageView ivBtn2 = rootView.findViewById(id);
      if (ivBtn2 == null) {
        break missingId;
      }

      id = R.id.iv_btn3;
      ImageView ivBtn3 = rootView.findViewById(id);
      if (ivBtn3 == null) {
        break missingId;
      }

      id = R.id.iv_btn4;
      ImageView ivBtn4 = rootView.findViewById(id);
      if (ivBtn4 == null) {
        break missingId;
      }

      id = R.id.iv_btn5;
      ImageView ivBtn5 = rootView.findViewById(id);
      if (ivBtn5 == null) {
        break missingId;
      }

      id = R.id.iv_btn6;
      ImageView ivBtn6 = rootView.findViewById(id);
      if (ivBtn6 == null) {
        break missingId;
      }

      // The titlebar lookup comes last, after all six image views have been found.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActSzguideHelpBinding((LinearLayout) rootView, ivBtn1, ivBtn2, ivBtn3, ivBtn4,
          ivBtn5, ivBtn6, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
