/*
 * Binds the four views of the activity_attend_record_and_board_company layout (an ImageButton, a
 * TabLayout, a TextView and a ViewPager) to final fields. The inflate methods build the layout and
 * pass its root to bind. bind either returns a binding holding all four views or throws, naming
 * the first missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miretor.gomeet.R;

public final class ActivityAttendRecordAndBoardCompanyBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageButton leftView;

@NonNull
public final TabLayout tablayout;

@NonNull
public final TextView tvEndproject;

@NonNull
public final ViewPager viewpager;

/**
 * Only bind calls this, after checking each of the four views, so no field can end up null.
 */
private ActivityAttendRecordAndBoardCompanyBinding(@NonNull LinearLayout rootView,
    @NonNull ImageButton leftView, @NonNull TabLayout tablayout, @NonNull TextView tvEndproject,
    @NonNull ViewPager viewpager) {
  this.rootView = rootView;
  this.leftView = leftView;
  this.tablayout = tablayout;
  this.tvEndproject = tvEndproject;
  this.viewpager = viewpager;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityAttendRecordAndBoardCompanyBinding inflate(
    @NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityAttendRecordAndBoardCompanyBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // The root is inflated against the parent but not attached. The returned view is therefore the
  // layout's own root, which the LinearLayout cast in bind requires.
  View root = inflater.inflate(R.layout.activity_attend_record_and_board_company, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityAttendRecordAndBoardCompanyBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.left_view;
    ImageButton leftView = rootView.findViewById(id);
    if (leftView == null) {
      break missingId;
    }

    // The TabLayout and the ViewPager are only found here; no link between them is made in this
    // code.
    id = R.id.tablayout;
    TabLayout tablayout = rootView.findViewById(id);
    if (tablayout == null) {
      break missingId;
    }

    id = R.id.tv_endproject;
    TextView tvEndproject = rootView.findViewById(id);
    if (tvEndproject == null) {
      break missingId;
    }

    id = R.id.viewpager;
    ViewPager viewpager = rootView.findViewById(id);
    if (viewpager == null) {
      break missingId;
    }

    return new ActivityAttendRecordAndBoardCompanyBinding((LinearLayout) rootView, leftView,
        tablayout, tvEndproject, viewpager);
  }
  // A missing viewpager, for instance, gives a message ending in :id/viewpager.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
