/*
 * Gathers the views of the accept_project_wait_dialog layout, a LinearLayout with two editable
 * fields and five labels, into one holder. bind looks up each view in a fixed order and stops at
 * the first that is absent, throwing with its resource name. Both inflate overloads delegate to
 * bind after inflating, so every construction path gets the same checks. Unlike the activity
 * layout, the root is not exposed as a separate field.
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
 * Instances are immutable: every view reference is final and set once by the private constructor,
 * which only bind calls.
 */
public final class AcceptProjectWaitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAcceptProjectWaitDialogPay;

  @NonNull
  public final EditText etAcceptProjectWaitDialogRange;

  @NonNull
  public final TextView tvAcceptProjectWaitDialogCancel;

  @NonNull
  public final TextView tvAcceptProjectWaitDialogCompany;

  @NonNull
  public final TextView tvAcceptProjectWaitDialogEnter;

  @NonNull
  public final TextView tvAcceptProjectWaitDialogName;

  @NonNull
  public final TextView tvAcceptProjectWaitDialogTitle;

  private AcceptProjectWaitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAcceptProjectWaitDialogPay,
      @NonNull EditText etAcceptProjectWaitDialogRange,
      @NonNull TextView tvAcceptProjectWaitDialogCancel,
      @NonNull TextView tvAcceptProjectWaitDialogCompany,
      @NonNull TextView tvAcceptProjectWaitDialogEnter,
      @NonNull TextView tvAcceptProjectWaitDialogName,
      @NonNull TextView tvAcceptProjectWaitDialogTitle) {
    this.rootView = rootView;
    this.etAcceptProjectWaitDialogPay = etAcceptProjectWaitDialogPay;
    this.etAcceptProjectWaitDialogRange = etAcceptProjectWaitDialogRange;
    this.tvAcceptProjectWaitDialogCancel = tvAcceptProjectWaitDialogCancel;
    this.tvAcceptProjectWaitDialogCompany = tvAcceptProjectWaitDialogCompany;
    this.tvAcceptProjectWaitDialogEnter = tvAcceptProjectWaitDialogEnter;
    this.tvAcceptProjectWaitDialogName = tvAcceptProjectWaitDialogName;
    this.tvAcceptProjectWaitDialogTitle = tvAcceptProjectWaitDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptProjectWaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptProjectWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    // With false, parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.accept_project_wait_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptProjectWaitDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: the pay field is
      // checked first, and the title label is checked last.
      id = R.id.et_accept_project_wait_dialog_pay;
      EditText etAcceptProjectWaitDialogPay = rootView.findViewById(id);
      if (etAcceptProjectWaitDialogPay == null) {
        break missingId;
      }

      id = R.id.et_accept_project_wait_dialog_range;
      // findViewById is generic, so a view found here that is not an EditText fails with
      // ClassCastException at this assignment rather than at the null check.
      EditText etAcceptProjectWaitDialogRange = rootView.findViewById(id);
      if (etAcceptProjectWaitDialogRange == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_wait_dialog_cancel;
      TextView tvAcceptProjectWaitDialogCancel = rootView.findViewById(id);
      if (tvAcceptProjectWaitDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_wait_dialog_company;
      TextView tvAcceptProjectWaitDialogCompany = rootView.findViewById(id);
      if (tvAcceptProjectWaitDialogCompany == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_wait_dialog_enter;
      TextView tvAcceptProjectWaitDialogEnter = rootView.findViewById(id);
      if (tvAcceptProjectWaitDialogEnter == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_wait_dialog_name;
      TextView tvAcceptProjectWaitDialogName = rootView.findViewById(id);
      if (tvAcceptProjectWaitDialogName == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_wait_dialog_title;
      TextView tvAcceptProjectWaitDialogTitle = rootView.findViewById(id);
      if (tvAcceptProjectWaitDialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AcceptProjectWaitDialogBinding((LinearLayout) rootView,
          etAcceptProjectWaitDialogPay, etAcceptProjectWaitDialogRange,
          tvAcceptProjectWaitDialogCancel, tvAcceptProjectWaitDialogCompany,
          tvAcceptProjectWaitDialogEnter, tvAcceptProjectWaitDialogName,
          tvAcceptProjectWaitDialogTitle);
    }
    // For example, with every view present except the name label, the last assignment before the
    // break set id to the name label id, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
