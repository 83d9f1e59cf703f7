/*
 * Collects the views of the group_mobile_patrol_item layout into one object: five text views, a
 * PieChart from the MPAndroidChart library, a nested LinearLayout and the root LinearLayout. bind
 * checks seven ids in field order and gives up at the first one not found, reporting its resource
 * name. inflate only adds the step of building the view tree. The root is reachable both through
 * getRoot and through the item field, which hold the same view.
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

import com.github.mikephil.charting.charts.PieChart;
import com.miretor.gomeet.R;

public final class GroupMobilePatrolItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView mobilePatrol;

  /**
   * Typed as the chart class, so callers can set chart data on it without casting. The view in the
   * layout must be that class or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView pieTitle;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final LinearLayout showDetail;

  @NonNull
  public final TextView totalProject;

  private GroupMobilePatrolItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupName, @NonNull LinearLayout item, @NonNull TextView mobilePatrol,
      @NonNull PieChart pieChart, @NonNull TextView pieTitle, @NonNull TextView secondTitle,
      @NonNull LinearLayout showDetail, @NonNull TextView totalProject) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.item = item;
    this.mobilePatrol = mobilePatrol;
    this.pieChart = pieChart;
    this.pieTitle = pieTitle;
    this.secondTitle = secondTitle;
    this.showDetail = showDetail;
    this.totalProject = totalProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMobilePatrolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMobilePatrolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_mobile_patrol_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMobilePatrolItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groupName;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      // item is taken from the root itself, so it cannot be null and needs neither a check nor an
      // id.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.mobilePatrol;
      TextView mobilePatrol = rootView.findViewById(id);
      if (mobilePatrol == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.pie_title;
      TextView pieTitle = rootView.findViewById(id);
      if (pieTitle == null) {
        break missingId;
      }

      id = R.id.secondTitle;
      TextView secondTitle = rootView.findViewById(id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.showDetail;
      LinearLayout showDetail = rootView.findViewById(id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.totalProject;
      TextView totalProject = rootView.findViewById(id);
      if (totalProject == null) {
        break missingId;
      }

      return new GroupMobilePatrolItemBinding((LinearLayout) rootView, groupName, item, mobilePatrol,
          pieChart, pieTitle, secondTitle, showDetail, totalProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name; for example, an absent title view
    // yields a message ending in id/pie_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
