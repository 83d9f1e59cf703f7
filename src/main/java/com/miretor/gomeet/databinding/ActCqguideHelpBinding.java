/*
 * Binds the three image views and the titlebar of layout act_cqguide_help to final fields. Both
 * inflate overloads build the tree and pass its root to bind. bind finds each ID in turn, wraps
 * the titlebar in a TitlebarBinding, and only then constructs the instance, so no field is ever
 * null. The first absent view ends the call with a NullPointerException naming it.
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

public final class ActCqguideHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtn1;

  @NonNull
  public final ImageView ivBtn2;

  @NonNull
  public final ImageView ivBtn3;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActCqguideHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtn1,
      @NonNull ImageView ivBtn2, @NonNull ImageView ivBtn3, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.ivBtn1 = ivBtn1;
    this.ivBtn2 = ivBtn2;
    this.ivBtn3 = ivBtn3;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCqguideHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is left for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCqguideHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_cqguide_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCqguideHelpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports its ID.
    int id;
    // Checks run in the order iv_btn1, iv_btn2, iv_btn3, titlebar. If both iv_btn2 and titlebar
    // are missing, the error names iv_btn2, because id still holds it when the block is left.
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

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Any exception thrown while binding the titlebar's own children leaves this method with
      // that exception, not the missing-view one below.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActCqguideHelpBinding((LinearLayout) rootView, ivBtn1, ivBtn2, ivBtn3,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
