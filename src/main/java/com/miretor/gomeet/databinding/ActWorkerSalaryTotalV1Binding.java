/*
 * Binds the salary total layout, a LinearLayout root that holds a pull-to-refresh list, a title
 * bar wrapped in its own binding and two text views. inflate creates the tree from
 * R.layout.act_worker_salary_total_v1 and passes it to bind. bind checks the four ids in a fixed
 * order. It either builds the object through the private constructor or throws an error naming the
 * first missing id.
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

public final class ActWorkerSalaryTotalV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvSalary;

  /**
   * Nested binding that bind builds from the included title bar view, not the raw view.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvTotalmoney;

  private ActWorkerSalaryTotalV1Binding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvSalary, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvProjectname, @NonNull TextView tvTotalmoney) {
    this.rootView = rootView;
    this.lvSalary = lvSalary;
    this.titlebar = titlebar;
    this.tvProjectname = tvProjectname;
    this.tvTotalmoney = tvTotalmoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkerSalaryTotalV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays unattached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerSalaryTotalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the root, not the parent, and that root is what
    // bind needs.
    View root = inflater.inflate(R.layout.act_worker_salary_total_v1, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerSalaryTotalV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checked first; if it is absent, id already holds R.id.lv_salary and no other lookup runs.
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
      // The wrapping happens only after the null check, so TitlebarBinding.bind never gets null
      // from here.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_totalmoney;
      TextView tvTotalmoney = rootView.findViewById(id);
      if (tvTotalmoney == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and that cast is checked only after all four lookups
      // pass.
      return new ActWorkerSalaryTotalV1Binding((LinearLayout) rootView, lvSalary, binding_titlebar,
          tvProjectname, tvTotalmoney);
    }
    // The message carries the resource name of the first absent id, not the numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
