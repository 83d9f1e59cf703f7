/*
 * Holds the root LinearLayout of list_item_work_experience_detail and its four TextViews, each
 * found once so row code can set text without searching the tree again. The one-argument inflate
 * delegates with no parent, and the three-argument form inflates and optionally attaches; both end
 * in bind. bind can also wrap a view inflated elsewhere, as long as its root is a LinearLayout
 * containing all four ids.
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

public final class ListItemWorkExperienceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvJobtype;

  @NonNull
  public final TextView tvOnTime;

  @NonNull
  public final TextView tvWorkUnit;

  private ListItemWorkExperienceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvJobtype, @NonNull TextView tvOnTime,
      @NonNull TextView tvWorkUnit) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvJobtype = tvJobtype;
    this.tvOnTime = tvOnTime;
    this.tvWorkUnit = tvWorkUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWorkExperienceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are not turned into params,
    // so a container that adds this view later falls back to its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWorkExperienceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_work_experience_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWorkExperienceDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_jobtype;
      TextView tvJobtype = rootView.findViewById(id);
      if (tvJobtype == null) {
        break missingId;
      }

      id = R.id.tv_onTime;
      TextView tvOnTime = rootView.findViewById(id);
      if (tvOnTime == null) {
        break missingId;
      }

      id = R.id.tv_WorkUnit;
      TextView tvWorkUnit = rootView.findViewById(id);
      if (tvWorkUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view's root is not a LinearLayout, even
      // after all four children were found.
      return new ListItemWorkExperienceDetailBinding((LinearLayout) rootView, tvAddress, tvJobtype,
          tvOnTime, tvWorkUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
