/*
 * Keeps typed references to the act_smoke_detection layout: a header RelativeLayout, a
 * pull-to-refresh list, three count text views and a nested title bar binding. inflate creates the
 * view tree and delegates to bind. bind searches the root and its descendants for each ID in turn.
 * It returns a complete binding, or throws a NullPointerException that names the first absent ID.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActSmokeDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This must be a RelativeLayout in the layout, because findViewById returns it under that type.
   */
  @NonNull
  public final RelativeLayout headerview;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * The binding of the included title bar, built in bind from the view with ID titlebar.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvNormalCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvWarningCount;

  private ActSmokeDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerview, @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvNormalCount,
      @NonNull TextView tvTotalCount, @NonNull TextView tvWarningCount) {
    this.rootView = rootView;
    this.headerview = headerview;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvNormalCount = tvNormalCount;
    this.tvTotalCount = tvTotalCount;
    this.tvWarningCount = tvWarningCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSmokeDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSmokeDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout's own root. Attaching is done by hand
    // below, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.act_smoke_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSmokeDetectionBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null ends this block through break. The last value of id
    // identifies that view.
    missingId: {
      id = R.id.headerview;
      RelativeLayout headerview = rootView.findViewById(id);
      if (headerview == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // A title bar whose inner views do not match makes TitlebarBinding.bind fail, and that
      // failure propagates from here.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_normalCount;
      TextView tvNormalCount = rootView.findViewById(id);
      if (tvNormalCount == null) {
        break missingId;
      }

      id = R.id.tv_totalCount;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_warningCount;
      TextView tvWarningCount = rootView.findViewById(id);
      if (tvWarningCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActSmokeDetectionBinding((LinearLayout) rootView, headerview, lvListview,
          binding_titlebar, tvNormalCount, tvTotalCount, tvWarningCount);
    }
    // For example, if tv_normalCount exists but tv_totalCount does not, the exception message
    // names tv_totalCount. The checks run in the order written, so the earliest missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
