/*
 * Wraps the list_worker_salary_total_footerview_v1 layout as a RelativeLayout root and one
 * TextView. The inflate overloads inflate the layout and delegate to bind, which resolves that
 * TextView or throws.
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

public final class ListWorkerSalaryTotalFooterviewV1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTotalmoney;

  private ListWorkerSalaryTotalFooterviewV1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTotalmoney) {
    this.rootView = rootView;
    this.tvTotalmoney = tvTotalmoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkerSalaryTotalFooterviewV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkerSalaryTotalFooterviewV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root, not the parent; the parent
    // only shapes layout params.
    View root = inflater.inflate(R.layout.list_worker_salary_total_footerview_v1, parent, false);
    // attachToParent true requires a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkerSalaryTotalFooterviewV1Binding bind(@NonNull View rootView) {
    // With a single child, a direct check replaces the labeled block, and R.id.tv_totalmoney is
    // reused for the error message.
    TextView tvTotalmoney = rootView.findViewById(R.id.tv_totalmoney);
    if (tvTotalmoney == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.tv_totalmoney);
      // A missing tv_totalmoney is reported as a NullPointerException naming that resource.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root must be a RelativeLayout; any other type throws ClassCastException.
    return new ListWorkerSalaryTotalFooterviewV1Binding((RelativeLayout) rootView, tvTotalmoney);
  }
}
