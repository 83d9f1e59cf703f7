/*
 * Wraps the list_worker_salary_total_v1 layout as a RelativeLayout root and two TextView fields.
 * Each inflate overload inflates the layout and passes the root to bind. bind resolves both
 * children once and returns a complete binding, or throws naming the first child it could not
 * find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListWorkerSalaryTotalV1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvPay;

  private ListWorkerSalaryTotalV1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvEndtime, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.tvEndtime = tvEndtime;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkerSalaryTotalV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkerSalaryTotalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so the returned view is always the
    // layout root; attaching is handled separately below.
    View root = inflater.inflate(R.layout.list_worker_salary_total_v1, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkerSalaryTotalV1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name
    int id;
    // tv_endtime is checked before tv_pay. If both are absent, the error names tv_endtime because
    // the block exits at the first null.
    missingId: {
      id = R.id.tv_endtime;
      TextView tvEndtime = rootView.findViewById(id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout and throws ClassCastException for any other root
      // type.
      return new ListWorkerSalaryTotalV1Binding((RelativeLayout) rootView, tvEndtime, tvPay);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The absent view surfaces as a NullPointerException with its full resource name, for example
    // "com.miretor.gomeet:id/tv_pay".
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
