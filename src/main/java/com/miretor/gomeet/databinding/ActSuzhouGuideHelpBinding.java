/*
 * Gathers the views of layout act_suzhou_guide_help: two ImageView fields and a nested
 * TitlebarBinding. inflate builds the tree and delegates to bind. bind checks iv_btn1, iv_btn2 and
 * titlebar in that order and builds the object only when all three exist.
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

public final class ActSuzhouGuideHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtn1;

  @NonNull
  public final ImageView ivBtn2;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActSuzhouGuideHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtn1,
      @NonNull ImageView ivBtn2, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.ivBtn1 = ivBtn1;
    this.ivBtn2 = ivBtn2;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSuzhouGuideHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSuzhouGuideHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout params. The addView call below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_suzhou_guide_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSuzhouGuideHelpBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its resource name.
    int id;
    // A break leaves this labeled block at the first null. For example, with iv_btn1 present and
    // iv_btn2 absent, id equals R.id.iv_btn2 when control reaches the throw.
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

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Reached only after the titlebar view is found, so TitlebarBinding.bind is never given
      // null.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActSuzhouGuideHelpBinding((LinearLayout) rootView, ivBtn1, ivBtn2,
          binding_titlebar);
    }
    // Reached only through a break, because a full match returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
