/*
 * Binds the four TextViews of the pressures_alarms_item_layout to typed fields. inflate inflates
 * that layout and hands the root to bind, which looks the children up by their snake_case ids,
 * such as alarm_time for alarmTime, and builds the instance only when all four are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class PressuresAlarmsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmTime;

  @NonNull
  public final TextView alarmType;

  @NonNull
  public final TextView deviceNo;

  @NonNull
  public final TextView pressureNum;

  /**
   * Reached only from bind after every lookup has succeeded, so no field of a returned instance is
   * null.
   */
  private PressuresAlarmsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alarmTime, @NonNull TextView alarmType, @NonNull TextView deviceNo,
      @NonNull TextView pressureNum) {
    this.rootView = rootView;
    this.alarmTime = alarmTime;
    this.alarmType = alarmType;
    this.deviceNo = deviceNo;
    this.pressureNum = pressureNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PressuresAlarmsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PressuresAlarmsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that inflate returns the new root instead of the
    // parent; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.pressures_alarms_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PressuresAlarmsItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // A child found under this id but not a TextView fails the cast with ClassCastException, not
      // the missing-view error.
      id = R.id.alarm_time;
      TextView alarmTime = (TextView) rootView.findViewById(id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.alarm_type;
      TextView alarmType = (TextView) rootView.findViewById(id);
      if (alarmType == null) {
        break missingId;
      }

      id = R.id.device_no;
      TextView deviceNo = (TextView) rootView.findViewById(id);
      if (deviceNo == null) {
        break missingId;
      }

      id = R.id.pressure_num;
      TextView pressureNum = (TextView) rootView.findViewById(id);
      if (pressureNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after every
      // child was found.
      return new PressuresAlarmsItemLayoutBinding((LinearLayout) rootView, alarmTime, alarmType,
          deviceNo, pressureNum);
    }
    // With alarm_type and pressure_num both absent, alarm_type is reported, because its lookup
    // comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
