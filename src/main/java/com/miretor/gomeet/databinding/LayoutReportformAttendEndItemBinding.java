/*
 * Binds the layout_reportform_attend_end_item tree, the largest here: ten TextViews and two
 * ArcProgressViews under a LinearLayout root. The inflate overloads inflate the layout and pass
 * the root to bind. bind runs twelve ID lookups in field order and returns a binding only when
 * every lookup succeeds; the first failure throws. Callers then write to the public fields
 * directly, and getRoot returns the bound LinearLayout.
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
import com.miretor.gomeet.view.ArcProgressView;

public final class LayoutReportformAttendEndItemBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avgWorker;

  @NonNull
  public final TextView tvCardPre;

  @NonNull
  public final TextView tvDatestartandend;

  @NonNull
  public final TextView tvEattCount;

  @NonNull
  public final TextView tvHattCount;

  @NonNull
  public final ArcProgressView tvProgress2;

  @NonNull
  public final ArcProgressView tvProgress3;

  @NonNull
  public final TextView tvProjectScope;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalHandCount;

  @NonNull
  public final TextView tvWorkerCount;

  /**
   * All twelve arguments have passed bind's null checks before this private constructor runs.
   */
  private LayoutReportformAttendEndItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avgWorker, @NonNull TextView tvCardPre, @NonNull TextView tvDatestartandend,
      @NonNull TextView tvEattCount, @NonNull TextView tvHattCount,
      @NonNull ArcProgressView tvProgress2, @NonNull ArcProgressView tvProgress3,
      @NonNull TextView tvProjectScope, @NonNull TextView tvProjectname,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTotalHandCount,
      @NonNull TextView tvWorkerCount) {
    this.rootView = rootView;
    this.avgWorker = avgWorker;
    this.tvCardPre = tvCardPre;
    this.tvDatestartandend = tvDatestartandend;
    this.tvEattCount = tvEattCount;
    this.tvHattCount = tvHattCount;
    this.tvProgress2 = tvProgress2;
    this.tvProgress3 = tvProgress3;
    this.tvProjectScope = tvProjectScope;
    this.tvProjectname = tvProjectname;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalHandCount = tvTotalHandCount;
    this.tvWorkerCount = tvWorkerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportformAttendEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportformAttendEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachToRoot is false, so attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.layout_reportform_attend_end_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportformAttendEndItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so that after a break it holds the ID that could not be found.
    int id;
    // Each null result breaks out to the error path, so the return below runs only when all twelve
    // views exist.
    missingId: {
      id = R.id.avgWorker;
      TextView avgWorker = (TextView) rootView.findViewById(id);
      if (avgWorker == null) {
        break missingId;
      }

      id = R.id.tv_cardPre;
      TextView tvCardPre = (TextView) rootView.findViewById(id);
      if (tvCardPre == null) {
        break missingId;
      }

      id = R.id.tv_datestartandend;
      TextView tvDatestartandend = (TextView) rootView.findViewById(id);
      if (tvDatestartandend == null) {
        break missingId;
      }

      id = R.id.tv_eattCount;
      TextView tvEattCount = (TextView) rootView.findViewById(id);
      if (tvEattCount == null) {
        break missingId;
      }

      id = R.id.tv_hattCount;
      TextView tvHattCount = (TextView) rootView.findViewById(id);
      if (tvHattCount == null) {
        break missingId;
      }

      id = R.id.tv_progress2;
      // The cast requires the view under tv_progress2 to be an ArcProgressView; a plain TextView
      // here would throw a ClassCastException.
      ArcProgressView tvProgress2 = (ArcProgressView) rootView.findViewById(id);
      if (tvProgress2 == null) {
        break missingId;
      }

      id = R.id.tv_progress3;
      // tv_progress3 has the same type rule as tv_progress2.
      ArcProgressView tvProgress3 = (ArcProgressView) rootView.findViewById(id);
      if (tvProgress3 == null) {
        break missingId;
      }

      id = R.id.tv_projectScope;
      TextView tvProjectScope = (TextView) rootView.findViewById(id);
      if (tvProjectScope == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = (TextView) rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_totalCount;
      TextView tvTotalCount = (TextView) rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_totalHandCount;
      TextView tvTotalHandCount = (TextView) rootView.findViewById(id);
      if (tvTotalHandCount == null) {
        break missingId;
      }

      id = R.id.tv_workerCount;
      TextView tvWorkerCount = (TextView) rootView.findViewById(id);
      if (tvWorkerCount == null) {
        break missingId;
      }

      // Reached after twelve successful lookups; the root must be a LinearLayout for this cast.
      return new LayoutReportformAttendEndItemBinding((LinearLayout) rootView, avgWorker, tvCardPre,
          tvDatestartandend, tvEattCount, tvHattCount, tvProgress2, tvProgress3, tvProjectScope,
          tvProjectname, tvTotalCount, tvTotalHandCount, tvWorkerCount);
    }
    // For example, if the first eleven views are found but tv_workerCount is not, id equals
    // R.id.tv_workerCount, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
