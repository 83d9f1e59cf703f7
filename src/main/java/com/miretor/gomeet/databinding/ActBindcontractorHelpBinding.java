/*
 * Binds the act_bindcontractor_help layout, which has five image views and an included title bar.
 * inflate produces the tree and passes its root to bind. bind checks the ids in order and builds
 * the object only when all six are present, so each field is set once it exists. Otherwise the
 * first missing id ends the lookup with a NullPointerException carrying that id's resource name.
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

public final class ActBindcontractorHelpBinding implements ViewBinding {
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
  public final TitlebarBinding titlebar;

  /**
   * Private, so callers obtain instances only through bind or inflate, never with a partly filled
   * set of views.
   */
  private ActBindcontractorHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtn1,
      @NonNull ImageView ivBtn2, @NonNull ImageView ivBtn3, @NonNull ImageView ivBtn4,
      @NonNull ImageView ivBtn5, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.ivBtn1 = ivBtn1;
    this.ivBtn2 = ivBtn2;
    this.ivBtn3 = ivBtn3;
    this.ivBtn4 = ivBtn4;
    this.ivBtn5 = ivBtn5;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindcontractorHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindcontractorHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, and attaching waits for the
    // next step so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.act_bindcontractor_help, parent, false);
    // Adding happens by hand here, so passing true requires a non-null parent or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindcontractorHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id left at the failing view, and the order is
    // iv_btn1 through iv_btn5 and then titlebar, so an absent iv_btn2 stops the lookups before the
    // later ids are checked.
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

      // Found as a plain View because it is an included layout, and it is then turned into the
      // nested TitlebarBinding stored in the object.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast requires a LinearLayout root, and a layout with another root type fails here.
      return new ActBindcontractorHelpBinding((LinearLayout) rootView, ivBtn1, ivBtn2, ivBtn3,
          ivBtn4, ivBtn5, binding_titlebar);
    }
    // For example, a missing iv_btn3 is reported as "com.miretor.gomeet:id/iv_btn3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
