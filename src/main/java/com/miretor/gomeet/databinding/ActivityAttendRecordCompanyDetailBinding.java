/*
 * Collects the twenty-three views of the activity_attend_record_company_detail layout into final
 * fields, including a PullToRefreshExpandableListView, a DefaultTitleBar, two LinearLayout
 * containers and eleven TextViews. Callers get an instance from inflate, which builds the layout
 * and forwards its root, or from bind on a root that is already inflated. bind looks up the ids in
 * one fixed order and breaks out of a labelled block at the first lookup that returns null,
 * turning that id into a NullPointerException message. When every lookup succeeds, bind passes all
 * the views, in that same order, to the private constructor. getRoot returns the outer
 * LinearLayout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.view.DefaultTitleBar;

public final class ActivityAttendRecordCompanyDetailBinding implements ViewBinding {
/**
 * Typed as LinearLayout because bind casts the root it is given; a layout whose top element is
 * another view type would fail there with ClassCastException.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView btnTvSignInStillDateLeft;

@NonNull
public final ImageView btnTvSignInStillDateRight;

/**
 * This layout has both the date and datemonth pairs of left and right ImageViews, four separate
 * ids that are each required. ActivityAttendBoardCompanyDetailBinding binds only the datemonth
 * pair.
 */
@NonNull
public final ImageView btnTvSignInStillDatemonthLeft;

@NonNull
public final ImageView btnTvSignInStillDatemonthRight;

@NonNull
public final TextView centerView;

@NonNull
public final TextView earlyCount;

@NonNull
public final LinearLayout first;

@NonNull
public final ImageView ivExplain;

@NonNull
public final ImageView ivExplainChild;

@NonNull
public final TextView laterCount;

@NonNull
public final ImageButton leftView;

/**
 * Typed as the expandable pull-to-refresh list, not the plain list view used by two other bindings
 * here. The element with id main_expandablelistview must be of this type, or bind fails with
 * ClassCastException.
 */
@NonNull
public final PullToRefreshExpandableListView mainExpandablelistview;

@NonNull
public final TextView missingSignCount;

@NonNull
public final TextView projectCount;

@NonNull
public final TextView projectName;

@NonNull
public final ImageButton rightView;

@NonNull
public final LinearLayout second;

@NonNull
public final TextView signCount;

@NonNull
public final TextView signPecent;

@NonNull
public final TextView teamCount;

@NonNull
public final DefaultTitleBar titleBar;

@NonNull
public final TextView tvSignInStillDate;

@NonNull
public final TextView workerCount;

/**
 * There are twenty-three view parameters, eleven of them TextViews and six ImageViews. The
 * compiler cannot catch two same-typed arguments passed in swapped order, so this list and the
 * call in bind must be kept aligned whenever views are added or removed.
 */
private ActivityAttendRecordCompanyDetailBinding(@NonNull LinearLayout rootView,
    @NonNull ImageView btnTvSignInStillDateLeft, @NonNull ImageView btnTvSignInStillDateRight,
    @NonNull ImageView btnTvSignInStillDatemonthLeft,
    @NonNull ImageView btnTvSignInStillDatemonthRight, @NonNull TextView centerView,
    @NonNull TextView earlyCount, @NonNull LinearLayout first, @NonNull ImageView ivExplain,
    @NonNull ImageView ivExplainChild, @NonNull TextView laterCount,
    @NonNull ImageButton leftView, @NonNull PullToRefreshExpandableListView mainExpandablelistview,
    @NonNull TextView missingSignCount, @NonNull TextView projectCount,
    @NonNull TextView projectName, @NonNull ImageButton rightView, @NonNull LinearLayout second,
    @NonNull TextView signCount, @NonNull TextView signPecent, @NonNull TextView teamCount,
    @NonNull DefaultTitleBar titleBar, @NonNull TextView tvSignInStillDate,
    @NonNull TextView workerCount) {
  this.rootView = rootView;
  this.btnTvSignInStillDateLeft = btnTvSignInStillDateLeft;
  this.btnTvSignInStillDateRight = btnTvSignInStillDateRight;
  this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
  this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
  this.centerView = centerView;
  this.earlyCount = earlyCount;
  this.first = first;
  this.ivExplain = ivExplain;
  this.ivExplainChild = ivExplainChild;
  this.laterCount = laterCount;
  this.leftView = leftView;
  this.mainExpandablelistview = mainExpandablelistview;
  this.missingSignCount = missingSignCount;
  this.projectCount = projectCount;
  this.projectName = projectName;
  this.rightView = rightView;
  this.second = second;
  this.signCount = signCount;
  this.signPecent = signPecent;
  this.teamCount = teamCount;
  this.titleBar = titleBar;
  this.tvSignInStillDate = tvSignInStillDate;
  this.workerCount = workerCount;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityAttendRecordCompanyDetailBinding inflate(
    @NonNull LayoutInflater inflater) {
  // Same as inflating with a null parent and no attaching, so the root carries no layout
  // parameters supplied by a parent.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityAttendRecordCompanyDetailBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false here. Attaching, when asked for, is done through addView after
  // inflation, so bind receives the inflated root rather than the parent. A null parent with
  // attachToParent true throws at addView.
  View root = inflater.inflate(R.layout.activity_attend_record_company_detail, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityAttendRecordCompanyDetailBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    // Lookups run in the field order, which here follows the alphabetical order of the id names.
    // So if both first and second were absent, only first would be reported.
    id = R.id.btn_tv_sign_in_still_date_left;
    ImageView btnTvSignInStillDateLeft = rootView.findViewById(id);
    if (btnTvSignInStillDateLeft == null) {
      break missingId;
    }

    id = R.id.btn_tv_sign_in_still_date_right;
    ImageView btnTvSignInStillDateRight = rootView.findViewById(id);
    if (btnTvSignInStillDateRight == null) {
      break missingId;
    }

    id = R.id.btn_tv_sign_in_still_datemonth_left;
    ImageView btnTvSignInStillDatemonthLeft = rootView.findViewById(id);
    if (btnTvSignInStillDatemonthLeft == null) {
      break missingId;
    }

    id = R.id.btn_tv_sign_in_still_datemonth_right;
    ImageView btnTvSignInStillDatemonthRight = rootView.findViewById(id);
    if (btnTvSignInStillDatemonthRight == null) {
      break missingId;
    }

    id = R.id.center_view;
    TextView centerView = rootView.findViewById(id);
    if (centerView == null) {
      break missingId;
    }

    id = R.id.earlyCount;
    TextView earlyCount = rootView.findViewById(id);
    if (earlyCount == null) {
      break missingId;
    }

    id = R.id.first;
    LinearLayout first = rootView.findViewById(id);
    if (first == null) {
      break missingId;
    }

    id = R.id.iv_explain;
    ImageView ivExplain = rootView.findViewById(id);
    if (ivExplain == null) {
      break missingId;
    }

    // iv_explain and iv_explain_child are distinct ids and each is required; finding one says
    // nothing about the other.
    id = R.id.iv_explain_child;
    ImageView ivExplainChild = rootView.findViewById(id);
    if (ivExplainChild == null) {
      break missingId;
    }

    id = R.id.laterCount;
    TextView laterCount = rootView.findViewById(id);
    if (laterCount == null) {
      break missingId;
    }

    id = R.id.left_view;
    ImageButton leftView = rootView.findViewById(id);
    if (leftView == null) {
      break missingId;
    }

    id = R.id.main_expandablelistview;
    PullToRefreshExpandableListView mainExpandablelistview = rootView.findViewById(id);
    if (mainExpandablelistview == null) {
      break missingId;
    }

    id = R.id.missingSignCount;
    TextView missingSignCount = rootView.findViewById(id);
    if (missingSignCount == null) {
      break missingId;
    }

    id = R.id.projectCount;
    TextView projectCount = rootView.findViewById(id);
    if (projectCount == null) {
      break missingId;
    }

    id = R.id.projectName;
    TextView projectName = rootView.findViewById(id);
    if (projectName == null) {
      break missingId;
    }

    id = R.id.right_view;
    ImageButton rightView = rootView.findViewById(id);
    if (rightView == null) {
      break missingId;
    }

    id = R.id.second;
    LinearLayout second = rootView.findViewById(id);
    if (second == null) {
      break missingId;
    }

    id = R.id.signCount;
    TextView signCount = rootView.findViewById(id);
    if (signCount == null) {
      break missingId;
    }

    id = R.id.signPecent;
    TextView signPecent = rootView.findViewById(id);
    if (signPecent == null) {
      break missingId;
    }

    id = R.id.teamCount;
    TextView teamCount = rootView.findViewById(id);
    if (teamCount == null) {
      break missingId;
    }

    id = R.id.title_bar;
    DefaultTitleBar titleBar = rootView.findViewById(id);
    if (titleBar == null) {
      break missingId;
    }

    id = R.id.tv_sign_in_still_date;
    TextView tvSignInStillDate = rootView.findViewById(id);
    if (tvSignInStillDate == null) {
      break missingId;
    }

    id = R.id.workerCount;
    TextView workerCount = rootView.findViewById(id);
    if (workerCount == null) {
      break missingId;
    }

    // Reached only when all twenty-three lookups returned views, which is what lets every field be
    // declared @NonNull.
    return new ActivityAttendRecordCompanyDetailBinding((LinearLayout) rootView,
        btnTvSignInStillDateLeft, btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft,
        btnTvSignInStillDatemonthRight, centerView, earlyCount, first, ivExplain, ivExplainChild,
        laterCount, leftView, mainExpandablelistview, missingSignCount, projectCount, projectName,
        rightView, second, signCount, signPecent, teamCount, titleBar, tvSignInStillDate,
        workerCount);
  }
  // id was set just before each lookup, so it names the view that failed; a missing signPecent
  // gives a message ending in :id/signPecent.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
