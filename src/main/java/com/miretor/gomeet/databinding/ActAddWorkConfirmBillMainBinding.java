/*
 * Wraps the act_add_work_confirm_bill_main layout, which has a required image view and an included
 * title bar under a LinearLayout root, inflating it and binding the two children in that order.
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

public final class ActAddWorkConfirmBillMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddWorkerConfirmBill;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActAddWorkConfirmBillMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddWorkerConfirmBill, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.ivAddWorkerConfirmBill = ivAddWorkerConfirmBill;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddWorkConfirmBillMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddWorkConfirmBillMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_add_work_confirm_bill_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddWorkConfirmBillMainBinding bind(@NonNull View rootView) {
    // Resolve each required child view; stop at the first missing id.
    int id;
    // If either lookup fails, control breaks to the throw with id holding that child's id.
    missingId: {
      id = R.id.iv_add_worker_confirm_bill;
      ImageView ivAddWorkerConfirmBill = rootView.findViewById(id);
      if (ivAddWorkerConfirmBill == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is checked last, so a tree missing both children reports
      // iv_add_worker_confirm_bill.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The root is cast to LinearLayout, so bind rejects a tree with any other root class.
      return new ActAddWorkConfirmBillMainBinding((LinearLayout) rootView, ivAddWorkerConfirmBill,
          binding_titlebar);
    }
    // For example, a tree lacking the title bar reaches here with id equal to R.id.titlebar, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
