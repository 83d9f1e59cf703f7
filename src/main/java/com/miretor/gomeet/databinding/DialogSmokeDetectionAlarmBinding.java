/*
 * Binds the dialog_smoke_detection_alarm layout to five typed TextView references plus its
 * LinearLayout root. inflate creates the view tree from the layout and always delegates to bind.
 * bind finds each TextView by id in a fixed order and builds the holder only after all five are
 * found. Because of that order, the error message on a broken layout names the earliest missing
 * id. Callers then set the text fields through the public final fields.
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

public final class DialogSmokeDetectionAlarmBinding implements ViewBinding {
  /**
   * Holds the layout root as a LinearLayout, returned by getRoot. bind supplies it, so its type
   * depends on the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlarmAddress;

  @NonNull
  public final TextView tvAlarmStatusStr;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvTime;

  private DialogSmokeDetectionAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAlarmAddress, @NonNull TextView tvAlarmStatusStr,
      @NonNull TextView tvDeviceNo, @NonNull TextView tvImei, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAlarmAddress = tvAlarmAddress;
    this.tvAlarmStatusStr = tvAlarmStatusStr;
    this.tvDeviceNo = tvDeviceNo;
    this.tvImei = tvImei;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmokeDetectionAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The result is detached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmokeDetectionAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Parent, when given, only shapes the layout params,
    // and addView below attaches on request. An attach request with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_smoke_detection_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmokeDetectionAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      // The lookups run in field order. For example, if tv_deviceNo and tv_time are both absent,
      // the first two succeed, the break happens at tv_deviceNo, and that is the id reported.
      id = R.id.tv_alarmAddress;
      TextView tvAlarmAddress = rootView.findViewById(id);
      if (tvAlarmAddress == null) {
        break missingId;
      }

      id = R.id.tv_alarmStatusStr;
      TextView tvAlarmStatusStr = rootView.findViewById(id);
      if (tvAlarmStatusStr == null) {
        break missingId;
      }

      id = R.id.tv_deviceNo;
      TextView tvDeviceNo = rootView.findViewById(id);
      if (tvDeviceNo == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = rootView.findViewById(id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after every lookup has returned non-null. It throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogSmokeDetectionAlarmBinding((LinearLayout) rootView, tvAlarmAddress,
          tvAlarmStatusStr, tvDeviceNo, tvImei, tvTime);
    }
    // Resolves the int id still held in id to its package:type/entry resource name, so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
