/*
 * Wraps an inflated layout_contractor_approve view tree: a LinearLayout root with one EditText and
 * four TextViews, all exposed as final fields. inflate inflates the layout detached and calls
 * bind, which finds each child by ID and either builds the binding or throws for the first ID it
 * cannot find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding class for the layout {@code com/miretor/gomeet/R.layout.layout_contractor_approve}.
 */
public final class LayoutContractorApproveBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPay;

  @NonNull
  public final TextView etRange;

  @NonNull
  public final TextView tvAcceptProjectWaitActivityTitle;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvProjectname;

  private LayoutContractorApproveBinding(@NonNull LinearLayout rootView, @NonNull EditText etPay,
      @NonNull TextView etRange, @NonNull TextView tvAcceptProjectWaitActivityTitle,
      @NonNull TextView tvContractName, @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.etPay = etPay;
    this.etRange = etRange;
    this.tvAcceptProjectWaitActivityTitle = tvAcceptProjectWaitActivityTitle;
    this.tvContractName = tvContractName;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContractorApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContractorApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so the View returned is the layout root that
    // bind expects; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_contractor_approve, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContractorApproveBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // findViewById searches rootView and its descendants, so these views may sit at any depth.
    // Lookups run in the order written, et_pay first, so if both et_pay and tv_projectname are
    // absent only et_pay is reported.
    missingId: {
      id = R.id.et_pay;
      EditText etPay = rootView.findViewById(id);
      if (etPay == null) {
        break missingId;
      }

      id = R.id.et_range;
      TextView etRange = rootView.findViewById(id);
      if (etRange == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_wait_activity_title;
      TextView tvAcceptProjectWaitActivityTitle = rootView.findViewById(id);
      if (tvAcceptProjectWaitActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_contractName;
      TextView tvContractName = rootView.findViewById(id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      return new LayoutContractorApproveBinding((LinearLayout) rootView, etPay, etRange,
          tvAcceptProjectWaitActivityTitle, tvContractName, tvProjectname);
    }
    // getResourceName converts the numeric ID back to its full resource name, in
    // package:type/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
