/*
 * Binds the worker salary layout to a pull-to-refresh list, a nested title bar binding and three
 * text views under a LinearLayout root. The two inflate methods build the view tree from
 * R.layout.act_worker_salary_v1 and pass it to bind. bind stops at the first missing id and
 * throws. Otherwise it returns one object holding all six references.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActWorkerSalaryV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvSalary;

  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Bound from R.id.tv_alreadypayper; the next field comes from a separate id, tv_alreaypay, and
   * both must exist in the layout under these exact names.
   */
  @NonNull
  public final TextView tvAlreadypayper;

  @NonNull
  public final TextView tvAlreaypay;

  @NonNull
  public final TextView tvNeedpay;

  private ActWorkerSalaryV1Binding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvSalary, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvAlreadypayper, @NonNull TextView tvAlreaypay,
      @NonNull TextView tvNeedpay) {
    this.rootView = rootView;
    this.lvSalary = lvSalary;
    this.titlebar = titlebar;
    this.tvAlreadypayper = tvAlreadypayper;
    this.tvAlreaypay = tvAlreaypay;
    this.tvNeedpay = tvNeedpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkerSalaryV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no container layout parameters, no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerSalaryV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the root itself reaches bind; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.act_worker_salary_v1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerSalaryV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.lv_salary;
      PullToRefreshListView lvSalary = rootView.findViewById(id);
      if (lvSalary == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs only after the null check; the nested binding, not the raw view, is what the titlebar
      // field stores.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_alreadypayper;
      TextView tvAlreadypayper = rootView.findViewById(id);
      if (tvAlreadypayper == null) {
        break missingId;
      }

      id = R.id.tv_alreaypay;
      TextView tvAlreaypay = rootView.findViewById(id);
      if (tvAlreaypay == null) {
        break missingId;
      }

      id = R.id.tv_needpay;
      TextView tvNeedpay = rootView.findViewById(id);
      if (tvNeedpay == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a LinearLayout then fails
      // with ClassCastException.
      return new ActWorkerSalaryV1Binding((LinearLayout) rootView, lvSalary, binding_titlebar,
          tvAlreadypayper, tvAlreaypay, tvNeedpay);
    }
    // For example, if tv_alreaypay is missing, four lookups succeed, tv_needpay is skipped and the
    // message carries R.id.tv_alreaypay's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
