/*
 * Gives typed, already-found access to the eighteen views of the
 * activity_attend_board_company_detail layout, among them two ArcProgressView widgets, a
 * DefaultTitleBar and a PullToRefreshListView. Both inflate methods build the layout and pass its
 * root to bind. bind looks each view up by id in a fixed order and either hands all of them to the
 * private constructor or throws, naming the first one that is missing. All fields are final, so a
 * binding points at the same view objects for its whole life, and getRoot returns the outer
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ArcProgressView;
import com.miretor.gomeet.view.DefaultTitleBar;

public final class ActivityAttendBoardCompanyDetailBinding implements ViewBinding {
/**
 * Reached through getRoot, which meets the ViewBinding contract while returning the narrower
 * LinearLayout type.
 */
@NonNull
private final LinearLayout rootView;

/**
 * Declared as ArcProgressView, so the layout element with this id must be that class or a
 * subclass; otherwise the assignment in bind throws ClassCastException.
 */
@NonNull
public final ArcProgressView attendProgress;

@NonNull
public final ImageView btnTvSignInStillDatemonthLeft;

@NonNull
public final ImageView btnTvSignInStillDatemonthRight;

@NonNull
public final TextView centerView;

@NonNull
public final LinearLayout exitWorkerLin;

@NonNull
public final ImageButton leftView;

@NonNull
public final PullToRefreshListView lvListview;

@NonNull
public final TextView progressText;

@NonNull
public final TextView projectName;

@NonNull
public final ImageButton rightView;

@NonNull
public final TextView showEndProject;

@NonNull
public final TextView signCount;

@NonNull
public final DefaultTitleBar titleBar;

@NonNull
public final ArcProgressView tvExitprogress;

@NonNull
public final TextView tvExitworker;

@NonNull
public final TextView tvExitworkerPre;

@NonNull
public final TextView tvSignInStillDate;

@NonNull
public final TextView workerCount;

/**
 * Private, so every instance comes from bind, and it receives each of the eighteen views only
 * after bind has checked that it is non-null.
 */
private ActivityAttendBoardCompanyDetailBinding(@NonNull LinearLayout rootView,
    @NonNull ArcProgressView attendProgress, @NonNull ImageView btnTvSignInStillDatemonthLeft,
    @NonNull ImageView btnTvSignInStillDatemonthRight, @NonNull TextView centerView,
    @NonNull LinearLayout exitWorkerLin, @NonNull ImageButton leftView,
    @NonNull PullToRefreshListView lvListview, @NonNull TextView progressText,
    @NonNull TextView projectName, @NonNull ImageButton rightView,
    @NonNull TextView showEndProject, @NonNull TextView signCount,
    @NonNull DefaultTitleBar titleBar, @NonNull ArcProgressView tvExitprogress,
    @NonNull TextView tvExitworker, @NonNull TextView tvExitworkerPre,
    @NonNull TextView tvSignInStillDate, @NonNull TextView workerCount) {
  this.rootView = rootView;
  this.attendProgress = attendProgress;
  this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
  this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
  this.centerView = centerView;
  this.exitWorkerLin = exitWorkerLin;
  this.leftView = leftView;
  this.lvListview = lvListview;
  this.progressText = progressText;
  this.projectName = projectName;
  this.rightView = rightView;
  this.showEndProject = showEndProject;
  this.signCount = signCount;
  this.titleBar = titleBar;
  this.tvExitprogress = tvExitprogress;
  this.tvExitworker = tvExitworker;
  this.tvExitworkerPre = tvExitworkerPre;
  this.tvSignInStillDate = tvSignInStillDate;
  this.workerCount = workerCount;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityAttendBoardCompanyDetailBinding inflate(
    @NonNull LayoutInflater inflater) {
  // Shorthand for inflating with no container: the root gets no layout parameters from a parent
  // and is not attached, so the caller must place it.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityAttendBoardCompanyDetailBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // When attachToParent is true, parent must not be null, or the addView call below throws
  // NullPointerException.
  View root = inflater.inflate(R.layout.activity_attend_board_company_detail, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityAttendBoardCompanyDetailBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    // Each lookup leaves the block on null, so the lookups after a missing view never run.
    id = R.id.attendProgress;
    ArcProgressView attendProgress = rootView.findViewById(id);
    if (attendProgress == null) {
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

    id = R.id.exit_worker_lin;
    LinearLayout exitWorkerLin = rootView.findViewById(id);
    if (exitWorkerLin == null) {
      break missingId;
    }

    id = R.id.left_view;
    ImageButton leftView = rootView.findViewById(id);
    if (leftView == null) {
      break missingId;
    }

    id = R.id.lv_listview;
    PullToRefreshListView lvListview = rootView.findViewById(id);
    if (lvListview == null) {
      break missingId;
    }

    id = R.id.progressText;
    TextView progressText = rootView.findViewById(id);
    if (progressText == null) {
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

    id = R.id.showEndProject;
    TextView showEndProject = rootView.findViewById(id);
    if (showEndProject == null) {
      break missingId;
    }

    id = R.id.signCount;
    TextView signCount = rootView.findViewById(id);
    if (signCount == null) {
      break missingId;
    }

    // title_bar is looked up from the same root as left_view, center_view and right_view.
    // findViewById searches every descendant of the root, so those ids are found wherever they sit
    // beneath it.
    id = R.id.title_bar;
    DefaultTitleBar titleBar = rootView.findViewById(id);
    if (titleBar == null) {
      break missingId;
    }

    id = R.id.tv_exitprogress;
    ArcProgressView tvExitprogress = rootView.findViewById(id);
    if (tvExitprogress == null) {
      break missingId;
    }

    id = R.id.tv_exitworker;
    TextView tvExitworker = rootView.findViewById(id);
    if (tvExitworker == null) {
      break missingId;
    }

    id = R.id.tv_exitworkerPre;
    TextView tvExitworkerPre = rootView.findViewById(id);
    if (tvExitworkerPre == null) {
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

    // The argument order must match the constructor's parameters. Many of the arguments are
    // TextViews, so a swap of two of them would still compile but would put views in the wrong
    // fields.
    return new ActivityAttendBoardCompanyDetailBinding((LinearLayout) rootView, attendProgress,
        btnTvSignInStillDatemonthLeft, btnTvSignInStillDatemonthRight, centerView, exitWorkerLin,
        leftView, lvListview, progressText, projectName, rightView, showEndProject, signCount,
        titleBar, tvExitprogress, tvExitworker, tvExitworkerPre, tvSignInStillDate, workerCount);
  }
  // Reached only by a break, so id holds exactly the id whose lookup returned null. For example,
  // it is tv_exitworkerPre if every view before it was found.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
