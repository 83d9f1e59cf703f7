/*
 * Binds the job_type_item_layout layout to typed fields: the LinearLayout root, exposed both
 * through getRoot and as item, plus the jobType and projectName text views. inflate hands the
 * inflated root to bind. bind checks the two text views in order and throws an exception naming
 * the first missing one.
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

public final class JobTypeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView jobType;

  @NonNull
  public final TextView projectName;

  private JobTypeItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView jobType, @NonNull TextView projectName) {
    this.rootView = rootView;
    this.item = item;
    this.jobType = jobType;
    this.projectName = projectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is attached by addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.job_type_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobTypeItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // item is the root itself rather than a child lookup, so it cannot be missing and has no id
      // check. item and getRoot therefore return the same object. A root that is not a
      // LinearLayout throws ClassCastException here, before any id is assigned.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.jobType;
      TextView jobType = (TextView) rootView.findViewById(id);
      if (jobType == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = (TextView) rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      // The earlier cast for item has already failed for a root that is not a LinearLayout, so
      // this second cast cannot fail.
      return new JobTypeItemLayoutBinding((LinearLayout) rootView, item, jobType, projectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
