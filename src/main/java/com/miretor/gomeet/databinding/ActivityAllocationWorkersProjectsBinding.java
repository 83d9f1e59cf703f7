/*
 * Holds typed references to the views of the activity_attend... no, of the
 * activity_allocation_workers_projects layout, so callers need not look each one up by id. Either
 * inflate method builds the layout and hands its root to bind. bind finds all eight required views
 * and throws with the resource name of the first one it cannot find; otherwise it passes them to
 * the private constructor. The references never change afterwards, and getRoot returns the
 * layout's outer LinearLayout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActivityAllocationWorkersProjectsBinding implements ViewBinding {
/**
 * Kept private and reachable only through getRoot; bind fills it by casting the root it was given,
 * so the layout's outer element must be a LinearLayout.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final EditText etNameSerach;

@NonNull
public final ImageView ivBack;

@NonNull
public final ImageView ivSearch;

@NonNull
public final ImageView ivSearchworker;

@NonNull
public final LinearLayout linSearch;

@NonNull
public final PullToRefreshListView lvListview;

@NonNull
public final TextView tvTitle;

@NonNull
public final TextView tvbtnSeachcancle;

private ActivityAllocationWorkersProjectsBinding(@NonNull LinearLayout rootView,
    @NonNull EditText etNameSerach, @NonNull ImageView ivBack, @NonNull ImageView ivSearch,
    @NonNull ImageView ivSearchworker, @NonNull LinearLayout linSearch,
    @NonNull PullToRefreshListView lvListview, @NonNull TextView tvTitle,
    @NonNull TextView tvbtnSeachcancle) {
  this.rootView = rootView;
  this.etNameSerach = etNameSerach;
  this.ivBack = ivBack;
  this.ivSearch = ivSearch;
  this.ivSearchworker = ivSearchworker;
  this.linSearch = linSearch;
  this.lvListview = lvListview;
  this.tvTitle = tvTitle;
  this.tvbtnSeachcancle = tvbtnSeachcancle;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityAllocationWorkersProjectsBinding inflate(
    @NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityAllocationWorkersProjectsBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is passed only so the root gets layout parameters fitting that container. Attaching
  // is left false because with true the inflater would return the parent instead of the layout's
  // root, which bind needs. With attachToParent true the parent must be non-null, or the addView
  // call fails.
  View root = inflater.inflate(R.layout.activity_allocation_workers_projects, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityAllocationWorkersProjectsBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    // Views are checked in this fixed order. If both iv_back and tv_title were absent, id would
    // still hold iv_back's id when the block is left, and only that view would be reported.
    id = R.id.et_name_serach;
    EditText etNameSerach = rootView.findViewById(id);
    if (etNameSerach == null) {
      break missingId;
    }

    id = R.id.iv_back;
    ImageView ivBack = rootView.findViewById(id);
    if (ivBack == null) {
      break missingId;
    }

    id = R.id.iv_search;
    ImageView ivSearch = rootView.findViewById(id);
    if (ivSearch == null) {
      break missingId;
    }

    id = R.id.iv_searchworker;
    ImageView ivSearchworker = rootView.findViewById(id);
    if (ivSearchworker == null) {
      break missingId;
    }

    id = R.id.lin_search;
    LinearLayout linSearch = rootView.findViewById(id);
    if (linSearch == null) {
      break missingId;
    }

    id = R.id.lv_listview;
    PullToRefreshListView lvListview = rootView.findViewById(id);
    if (lvListview == null) {
      break missingId;
    }

    id = R.id.tv_title;
    TextView tvTitle = rootView.findViewById(id);
    if (tvTitle == null) {
      break missingId;
    }

    id = R.id.tvbtn_seachcancle;
    TextView tvbtnSeachcancle = rootView.findViewById(id);
    if (tvbtnSeachcancle == null) {
      break missingId;
    }

    return new ActivityAllocationWorkersProjectsBinding((LinearLayout) rootView, etNameSerach,
        ivBack, ivSearch, ivSearchworker, linSearch, lvListview, tvTitle, tvbtnSeachcancle);
  }
  // The name is package-qualified, so a missing tv_title is reported with a message ending in
  // :id/tv_title.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
