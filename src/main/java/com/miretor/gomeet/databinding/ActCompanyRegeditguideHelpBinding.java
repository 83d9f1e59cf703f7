/*
 * Holds the views of act_company_regeditguide_help: four image views and a titlebar under a
 * LinearLayout root. The inflate overloads produce the root and then call bind. bind searches for
 * iv_btn1 through iv_btn4 and then the titlebar, stopping at the first one that is absent. On
 * success every field is non-null, so callers need no null checks on them.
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

public final class ActCompanyRegeditguideHelpBinding implements ViewBinding {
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
  public final TitlebarBinding titlebar;

  private ActCompanyRegeditguideHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBtn1, @NonNull ImageView ivBtn2, @NonNull ImageView ivBtn3,
      @NonNull ImageView ivBtn4, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.ivBtn1 = ivBtn1;
    this.ivBtn2 = ivBtn2;
    this.ivBtn3 = ivBtn3;
    this.ivBtn4 = ivBtn4;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCompanyRegeditguideHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCompanyRegeditguideHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent says, because attaching is done by hand below.
    // Passing parent still lets its layout parameters apply to the root.
    View root = inflater.inflate(R.layout.act_company_regeditguide_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCompanyRegeditguideHelpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Example: if iv_btn2 and titlebar are both missing, the lookup stops at iv_btn2, id holds
    // that value, and the thrown message names iv_btn2 only.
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

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The four images are passed in lookup order, which matches the constructor's parameter
      // order.
      return new ActCompanyRegeditguideHelpBinding((LinearLayout) rootView, ivBtn1, ivBtn2, ivBtn3,
          ivBtn4, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
