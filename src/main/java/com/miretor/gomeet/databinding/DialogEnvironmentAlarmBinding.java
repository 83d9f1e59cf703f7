/*
 * Binds the five TextViews of the dialog_environment_alarm layout under a LinearLayout root.
 * Callers use either inflate overload, or bind on a tree inflated elsewhere. bind looks up tv_bo3,
 * tv_pm10, tv_pm25, tv_siteId and tv_time in that order and constructs the holder only after all
 * are found. The first missing id aborts binding with a NullPointerException carrying its resource
 * name.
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

public final class DialogEnvironmentAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBo3;

  @NonNull
  public final TextView tvPm10;

  @NonNull
  public final TextView tvPm25;

  @NonNull
  public final TextView tvSiteId;

  @NonNull
  public final TextView tvTime;

  private DialogEnvironmentAlarmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBo3,
      @NonNull TextView tvPm10, @NonNull TextView tvPm25, @NonNull TextView tvSiteId,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvBo3 = tvBo3;
    this.tvPm10 = tvPm10;
    this.tvPm25 = tvPm25;
    this.tvSiteId = tvSiteId;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnvironmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, yielding a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnvironmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true, the addView below attaches the
    // tree and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_environment_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnvironmentAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.tv_bo3;
      TextView tvBo3 = rootView.findViewById(R.id.tv_bo3);
      if (tvBo3 == null) {
        break missingId;
      }

      id = R.id.tv_pm10;
      TextView tvPm10 = rootView.findViewById(R.id.tv_pm10);
      if (tvPm10 == null) {
        break missingId;
      }

      id = R.id.tv_pm25;
      TextView tvPm25 = rootView.findViewById(R.id.tv_pm25);
      if (tvPm25 == null) {
        break missingId;
      }

      id = R.id.tv_siteId;
      TextView tvSiteId = rootView.findViewById(R.id.tv_siteId);
      if (tvSiteId == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // All five lookups succeeded by this point; the root cast requires the layout's top element
      // to be a LinearLayout.
      return new DialogEnvironmentAlarmBinding((LinearLayout) rootView, tvBo3, tvPm10, tvPm25,
          tvSiteId, tvTime);
    }
    // For example, if tv_siteId is missing, the first three lookups pass and id is left as
    // R.id.tv_siteId, so the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
