/*
 * Binds the salary detail layout, whose root is a LinearLayout, to a pull-to-refresh list, a
 * nested title bar binding and four text views. inflate builds the tree from
 * R.layout.act_worker_salary_detail_v1 without attaching it, optionally adds it to a parent, and
 * then calls bind. bind looks up the six ids in a fixed order and throws on the first one missing.
 * Otherwise it returns one object holding all the references.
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

public final class ActWorkerSalaryDetailV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's PullToRefreshListView, so the lookup in bind throws ClassCastException
   * if the view under this id is of another type.
   */
  @NonNull
  public final PullToRefreshListView lvSalary;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAdjustsalary;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvRealpay;

  @NonNull
  public final TextView tvWage;

  private ActWorkerSalaryDetailV1Binding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvSalary, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvAdjustsalary, @NonNull TextView tvProjectname,
      @NonNull TextView tvRealpay, @NonNull TextView tvWage) {
    this.rootView = rootView;
    this.lvSalary = lvSalary;
    this.titlebar = titlebar;
    this.tvAdjustsalary = tvAdjustsalary;
    this.tvProjectname = tvProjectname;
    this.tvRealpay = tvRealpay;
    this.tvWage = tvWage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkerSalaryDetailV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); without a parent, the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerSalaryDetailV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_worker_salary_detail_v1, parent, false);
    // Attaches only when asked; with attachToParent true, parent must be non-null or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerSalaryDetailV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.lv_salary;
      PullToRefreshListView lvSalary = rootView.findViewById(id);
      if (lvSalary == null) {
        break missingId;
      }

      // This id marks the included title bar; the view found here becomes the root passed to
      // TitlebarBinding.bind.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Reached only when the title bar view is non-null, so TitlebarBinding.bind never receives
      // null from this method.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_adjustsalary;
      TextView tvAdjustsalary = rootView.findViewById(id);
      if (tvAdjustsalary == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_realpay;
      TextView tvRealpay = rootView.findViewById(id);
      if (tvRealpay == null) {
        break missingId;
      }

      id = R.id.tv_wage;
      TextView tvWage = rootView.findViewById(id);
      if (tvWage == null) {
        break missingId;
      }

      // Reached only when none of the six lookups returned null; the cast then requires a
      // LinearLayout root.
      return new ActWorkerSalaryDetailV1Binding((LinearLayout) rootView, lvSalary,
          binding_titlebar, tvAdjustsalary, tvProjectname, tvRealpay, tvWage);
    }
    // For example, a missing tv_realpay leaves id at R.id.tv_realpay after four lookups succeed,
    // the tv_wage lookup is skipped, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
