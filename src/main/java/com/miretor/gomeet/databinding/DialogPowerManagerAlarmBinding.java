/*
 * Binds the dialog_power_manager_alarm layout to typed view references. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up four TextViews by id and keeps
 * them, with the root, in final fields. Whether a caller inflates a new tree or binds one it
 * already has, a layout that lacks any of the four ids fails when the binding is created, not
 * later when a field is used.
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

public final class DialogPowerManagerAlarmBinding implements ViewBinding {
  /**
   * Holds the layout root, cast to LinearLayout in bind. getRoot returns it, and the inflate path
   * attaches it to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSiteId;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private DialogPowerManagerAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRemark, @NonNull TextView tvSiteId, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvRemark = tvRemark;
    this.tvSiteId = tvSiteId;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPowerManagerAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no container layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPowerManagerAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: the inflater uses parent only to build layout params, and the
    // addView below does the attaching. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_power_manager_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPowerManagerAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_siteId;
      TextView tvSiteId = rootView.findViewById(id);
      if (tvSiteId == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogPowerManagerAlarmBinding((LinearLayout) rootView, tvRemark, tvSiteId,
          tvStatus, tvTime);
    }
    // getResourceName turns the int id into a name of the form package:type/entry. For example, if
    // only the last lookup fails, the name ends in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
