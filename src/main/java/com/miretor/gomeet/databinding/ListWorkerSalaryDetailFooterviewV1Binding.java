/*
 * Exposes the two text views of the list_worker_salary_detail_footerview_v1 layout through a
 * holder. inflate inflates the layout and passes it to bind, which finds both views by ID under
 * the root and then builds the holder. A missing view ends in a NullPointerException naming its
 * ID.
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

public final class ListWorkerSalaryDetailFooterviewV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRealpay;

  @NonNull
  public final TextView tvWagesandadjustsalary;

  private ListWorkerSalaryDetailFooterviewV1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRealpay, @NonNull TextView tvWagesandadjustsalary) {
    this.rootView = rootView;
    this.tvRealpay = tvRealpay;
    this.tvWagesandadjustsalary = tvWagesandadjustsalary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkerSalaryDetailFooterviewV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkerSalaryDetailFooterviewV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the LinearLayout as the returned view; parent, if given, only
    // resolves layout params before the optional addView below.
    View root = inflater.inflate(R.layout.list_worker_salary_detail_footerview_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkerSalaryDetailFooterviewV1Binding bind(@NonNull View rootView) {
    int id;
    // tv_realpay is checked before tv_wagesandadjustsalary; if both are missing, only tv_realpay
    // is reported because the first break skips the rest.
    missingId: {
      id = R.id.tv_realpay;
      TextView tvRealpay = rootView.findViewById(id);
      if (tvRealpay == null) {
        break missingId;
      }

      id = R.id.tv_wagesandadjustsalary;
      TextView tvWagesandadjustsalary = rootView.findViewById(id);
      if (tvWagesandadjustsalary == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; otherwise it throws a
      // ClassCastException.
      return new ListWorkerSalaryDetailFooterviewV1Binding((LinearLayout) rootView, tvRealpay,
          tvWagesandadjustsalary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
