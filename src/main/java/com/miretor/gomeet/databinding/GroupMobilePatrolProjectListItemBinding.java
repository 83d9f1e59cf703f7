/*
 * Holds the views of the group_mobile_patrol_project_list_item layout: five text views and the
 * LinearLayout root, which is reachable both through getRoot and the item field. bind searches the
 * root for each text view in turn, stops at the first one it cannot find and throws a
 * NullPointerException that names it; otherwise it builds the instance. The two inflate methods
 * only create the view tree and hand it to bind.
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

import com.miretor.gomeet.R;

public final class GroupMobilePatrolProjectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exceptionPatrolCount;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView percentPatrol;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView realityPatrolCount;

  @NonNull
  public final TextView totalPatrolCount;

  private GroupMobilePatrolProjectListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exceptionPatrolCount, @NonNull LinearLayout item,
      @NonNull TextView percentPatrol, @NonNull TextView projectName,
      @NonNull TextView realityPatrolCount, @NonNull TextView totalPatrolCount) {
    this.rootView = rootView;
    this.exceptionPatrolCount = exceptionPatrolCount;
    this.item = item;
    this.percentPatrol = percentPatrol;
    this.projectName = projectName;
    this.realityPatrolCount = realityPatrolCount;
    this.totalPatrolCount = totalPatrolCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMobilePatrolProjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMobilePatrolProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_mobile_patrol_project_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMobilePatrolProjectListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.exceptionPatrolCount;
      TextView exceptionPatrolCount = rootView.findViewById(id);
      if (exceptionPatrolCount == null) {
        break missingId;
      }

      // A cast instead of a search: if the root is not a LinearLayout, this throws
      // ClassCastException before the remaining lookups run.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.percentPatrol;
      TextView percentPatrol = rootView.findViewById(id);
      if (percentPatrol == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.realityPatrolCount;
      // If the layout held two views with one of these ids, findViewById would return the first it
      // meets, so duplicates go undetected.
      TextView realityPatrolCount = rootView.findViewById(id);
      if (realityPatrolCount == null) {
        break missingId;
      }

      id = R.id.totalPatrolCount;
      TextView totalPatrolCount = rootView.findViewById(id);
      if (totalPatrolCount == null) {
        break missingId;
      }

      // Each text view handed over here has passed its null check, and item is the non-null root,
      // so every field matches its @NonNull annotation.
      return new GroupMobilePatrolProjectListItemBinding((LinearLayout) rootView,
          exceptionPatrolCount, item, percentPatrol, projectName, realityPatrolCount,
          totalPatrolCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
