/*
 * Wraps an inflated layout_dialog_edit_price_forworkdetail view tree in a holder that keeps its
 * LinearLayout root and its etPrice EditText. Both inflate overloads pass the new tree to bind,
 * which finds etPrice once and throws right away if it is absent, so callers read the field
 * instead of searching the tree again.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutDialogEditPriceForworkdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPrice;

  private LayoutDialogEditPriceForworkdetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPrice) {
    this.rootView = rootView;
    this.etPrice = etPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditPriceForworkdetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEditPriceForworkdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params match it; attaching is
    // done by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_dialog_edit_price_forworkdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditPriceForworkdetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.et_price;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new LayoutDialogEditPriceForworkdetailBinding((LinearLayout) rootView, etPrice);
    }
    // Reached only through the break, with id still holding the lookup that failed, so the message
    // names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
