/*
 * Binds the list_pay_bill_wait_item layout to a LinearLayout root and two TextViews. inflate
 * creates the view hierarchy and hands its root to bind. bind finds both TextViews by id and
 * throws if either one is absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListPayBillWaitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMaypay;

  @NonNull
  public final TextView tvWorkername;

  private ListPayBillWaitItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMaypay,
      @NonNull TextView tvWorkername) {
    this.rootView = rootView;
    this.tvMaypay = tvMaypay;
    this.tvWorkername = tvWorkername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPayBillWaitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPayBillWaitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params while still
    // returning the item root. The root is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_pay_bill_wait_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPayBillWaitItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // tv_maypay is looked up first, so if both views are absent the error names tv_maypay.
      id = R.id.tv_maypay;
      TextView tvMaypay = rootView.findViewById(id);
      if (tvMaypay == null) {
        break missingId;
      }

      id = R.id.tv_workername;
      TextView tvWorkername = rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A root of any other type makes
      // bind throw ClassCastException even when both ids are found.
      return new ListPayBillWaitItemBinding((LinearLayout) rootView, tvMaypay, tvWorkername);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable name such as
    // "<package>:id/tv_workername", so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
