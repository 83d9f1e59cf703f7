/*
 * Wraps the list_worker_salary_detail_v1 layout as a LinearLayout root and five TextView fields.
 * Callers get an instance from either inflate overload, which inflates the layout and passes its
 * root to bind. They can also hand an already inflated root straight to bind. bind resolves each
 * child by id once, so later code reads the public fields without further lookups.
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

public final class ListWorkerSalaryDetailV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdjustsalary;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRealpay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWage;

  private ListWorkerSalaryDetailV1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdjustsalary, @NonNull TextView tvDate, @NonNull TextView tvRealpay,
      @NonNull TextView tvTime, @NonNull TextView tvWage) {
    this.rootView = rootView;
    this.tvAdjustsalary = tvAdjustsalary;
    this.tvDate = tvDate;
    this.tvRealpay = tvRealpay;
    this.tvTime = tvTime;
    this.tvWage = tvWage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkerSalaryDetailV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkerSalaryDetailV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so the parent only supplies layout params and
    // the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.list_worker_salary_detail_v1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkerSalaryDetailV1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name
    int id;
    // Lookups run in field order, and the first null one breaks out with id still set to it, so
    // only the first missing child is reported even if several are absent.
    missingId: {
      id = R.id.tv_adjustsalary;
      TextView tvAdjustsalary = rootView.findViewById(id);
      if (tvAdjustsalary == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_realpay;
      TextView tvRealpay = rootView.findViewById(id);
      if (tvRealpay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wage;
      TextView tvWage = rootView.findViewById(id);
      if (tvWage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ListWorkerSalaryDetailV1Binding((LinearLayout) rootView, tvAdjustsalary, tvDate, tvRealpay, tvTime, tvWage);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // getResourceName yields the package:type/entry form, so a missing tv_date is reported as
    // "Missing required view with ID: com.miretor.gomeet:id/tv_date".
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
