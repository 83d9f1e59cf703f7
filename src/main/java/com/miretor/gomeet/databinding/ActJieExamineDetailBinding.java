/*
 * Binds the act_jie_examine_detail layout, a LinearLayout root with a ListView, three TextViews
 * and an EditText, to typed final fields. Callers either use one of the inflate overloads, which
 * inflate the resource and call bind, or call bind directly on an existing tree. bind resolves the
 * five IDs in order and constructs the binding only after each lookup has returned a view. Its IDs
 * and field types are the same as in ActJieAlreadyPayDetailBinding, but it inflates a different
 * layout resource.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActJieExamineDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView activityNewSalaryDetailLv;

  @NonNull
  public final TextView activityNewSalaryDetailTvDate;

  @NonNull
  public final TextView activityNewSalaryDetailTvMonth;

  @NonNull
  public final TextView activityNewSalaryDetailTvProject;

  /**
   * Looked up as an EditText, so the assignment in bind fails with ClassCastException if the
   * layout's activity_new_salary_detail_tv_sum is a TextView that is not an EditText.
   */
  @NonNull
  public final EditText activityNewSalaryDetailTvSum;

  private ActJieExamineDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ListView activityNewSalaryDetailLv, @NonNull TextView activityNewSalaryDetailTvDate,
      @NonNull TextView activityNewSalaryDetailTvMonth,
      @NonNull TextView activityNewSalaryDetailTvProject,
      @NonNull EditText activityNewSalaryDetailTvSum) {
    this.rootView = rootView;
    this.activityNewSalaryDetailLv = activityNewSalaryDetailLv;
    this.activityNewSalaryDetailTvDate = activityNewSalaryDetailTvDate;
    this.activityNewSalaryDetailTvMonth = activityNewSalaryDetailTvMonth;
    this.activityNewSalaryDetailTvProject = activityNewSalaryDetailTvProject;
    this.activityNewSalaryDetailTvSum = activityNewSalaryDetailTvSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActJieExamineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params; callers add getRoot() wherever
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActJieExamineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_jie_examine_detail, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflating with false, so bind gets the layout root; a true
      // flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActJieExamineDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.activity_new_salary_detail_lv;
      ListView activityNewSalaryDetailLv = rootView.findViewById(id);
      if (activityNewSalaryDetailLv == null) {
        break missingId;
      }

      id = R.id.activity_new_salary_detail_tv_date;
      TextView activityNewSalaryDetailTvDate = rootView.findViewById(id);
      if (activityNewSalaryDetailTvDate == null) {
        break missingId;
      }

      id = R.id.activity_new_salary_detail_tv_month;
      TextView activityNewSalaryDetailTvMonth = rootView.findViewById(id);
      if (activityNewSalaryDetailTvMonth == null) {
        break missingId;
      }

      id = R.id.activity_new_salary_detail_tv_project;
      TextView activityNewSalaryDetailTvProject = rootView.findViewById(id);
      if (activityNewSalaryDetailTvProject == null) {
        break missingId;
      }

      id = R.id.activity_new_salary_detail_tv_sum;
      EditText activityNewSalaryDetailTvSum = rootView.findViewById(id);
      if (activityNewSalaryDetailTvSum == null) {
        break missingId;
      }

      // Each reference passed here was checked non-null above, and this is the only call to the
      // private constructor, so the fields never hold null.
      return new ActJieExamineDetailBinding((LinearLayout) rootView, activityNewSalaryDetailLv,
          activityNewSalaryDetailTvDate, activityNewSalaryDetailTvMonth,
          activityNewSalaryDetailTvProject, activityNewSalaryDetailTvSum);
    }
    // For example, if activity_new_salary_detail_tv_date is the first absent view, the lookups for
    // month, project and sum never run and that ID's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
