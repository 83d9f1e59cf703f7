/*
 * Wraps the act_jie_wait_detail layout, whose root is a LinearLayout, holding typed references to
 * three buttons, one list, three text views and one edit field. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each child by id in a fixed order and calls
 * the private constructor only when all are found. The first missing id ends binding with a
 * NullPointerException that names it. Fields are final and set once, so a binding stays tied to
 * the tree it was made from.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, since the constructor is private.
 */
public final class ActJieWaitDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot with its LinearLayout type
   * intact.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activityNewSalaryDetailBtDel;

  @NonNull
  public final Button activityNewSalaryDetailBtPush;

  @NonNull
  public final Button activityNewSalaryDetailBtSave;

  @NonNull
  public final ListView activityNewSalaryDetailLv;

  @NonNull
  public final TextView activityNewSalaryDetailTvDate;

  @NonNull
  public final TextView activityNewSalaryDetailTvMonth;

  @NonNull
  public final TextView activityNewSalaryDetailTvProject;

  /**
   * Typed EditText, not TextView like the other Tv-named fields, so the cast in bind needs an
   * editable field under the tv_sum id.
   */
  @NonNull
  public final EditText activityNewSalaryDetailTvSum;

  private ActJieWaitDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button activityNewSalaryDetailBtDel, @NonNull Button activityNewSalaryDetailBtPush,
      @NonNull Button activityNewSalaryDetailBtSave, @NonNull ListView activityNewSalaryDetailLv,
      @NonNull TextView activityNewSalaryDetailTvDate, @NonNull TextView activityNewSalaryDetailTvMonth,
      @NonNull TextView activityNewSalaryDetailTvProject,
      @NonNull EditText activityNewSalaryDetailTvSum) {
    this.rootView = rootView;
    this.activityNewSalaryDetailBtDel = activityNewSalaryDetailBtDel;
    this.activityNewSalaryDetailBtPush = activityNewSalaryDetailBtPush;
    this.activityNewSalaryDetailBtSave = activityNewSalaryDetailBtSave;
    this.activityNewSalaryDetailLv = activityNewSalaryDetailLv;
    this.activityNewSalaryDetailTvDate = activityNewSalaryDetailTvDate;
    this.activityNewSalaryDetailTvMonth = activityNewSalaryDetailTvMonth;
    this.activityNewSalaryDetailTvProject = activityNewSalaryDetailTvProject;
    this.activityNewSalaryDetailTvSum = activityNewSalaryDetailTvSum;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActJieWaitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActJieWaitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent's layout params for the
    // root, yet still return the root itself rather than parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.act_jie_wait_detail, parent, false);
    // Attaching is done by hand here, so a true attachToParent needs a non-null parent, or the
    // addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants, and each result is cast to its
   * local's type, so a view of another class under one of these ids throws ClassCastException
   * instead of breaking out.
   */
  @NonNull
  public static ActJieWaitDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in this order, so when several views are missing the message names the
      // earliest, starting with bt_del.
      id = R.id.activity_new_salary_detail_bt_del;
      Button activityNewSalaryDetailBtDel = rootView.findViewById(id);
      if (activityNewSalaryDetailBtDel == null) {
        break missingId;
      }

      id = R.id.activity_new_salary_detail_bt_push;
      Button activityNewSalaryDetailBtPush = rootView.findViewById(id);
      if (activityNewSalaryDetailBtPush == null) {
        break missingId;
      }

      id = R.id.activity_new_salary_detail_bt_save;
      Button activityNewSalaryDetailBtSave = rootView.findViewById(id);
      if (activityNewSalaryDetailBtSave == null) {
        break missingId;
      }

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

      // Reached only when every lookup returned non-null; the cast also requires rootView itself
      // to be a LinearLayout.
      return new ActJieWaitDetailBinding((LinearLayout) rootView, activityNewSalaryDetailBtDel,
          activityNewSalaryDetailBtPush, activityNewSalaryDetailBtSave, activityNewSalaryDetailLv,
          activityNewSalaryDetailTvDate, activityNewSalaryDetailTvMonth,
          activityNewSalaryDetailTvProject, activityNewSalaryDetailTvSum);
    }
    // The block label and this local may share a name, since Java keeps labels apart from
    // variables. Example message: "Missing required view with ID:
    // com.miretor.gomeet:id/activity_new_salary_detail_lv".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception guarantees that bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
