/*
 * Binds the warning_record_item layout: a LinearLayout root, five TextViews and one ImageView.
 * Both inflate overloads lead to bind, which checks each child by id, treats the root itself as
 * item, and throws a NullPointerException with the resource name of the first child not found.
 * getRoot and item return the same LinearLayout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class WarningRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectTime;

  /**
   * Not a separate child: bind fills it with the cast root.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView machineId;

  @NonNull
  public final TextView sensorName;

  @NonNull
  public final TextView stationData;

  @NonNull
  public final TextView stationId;

  @NonNull
  public final ImageView statusPic;

  private WarningRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView collectTime,
      @NonNull LinearLayout item, @NonNull TextView machineId, @NonNull TextView sensorName,
      @NonNull TextView stationData, @NonNull TextView stationId, @NonNull ImageView statusPic) {
    this.rootView = rootView;
    this.collectTime = collectTime;
    this.item = item;
    this.machineId = machineId;
    this.sensorName = sensorName;
    this.stationData = stationData;
    this.stationId = stationId;
    this.statusPic = statusPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters here; adding the root to it is a
    // separate step below.
    View root = inflater.inflate(R.layout.warning_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningRecordItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order is collectTime, machineId, sensorName, stationData, stationId, statusPic; id
    // tracks the current one, so a break reports exactly the view that was null.
    missingId: {
      id = R.id.collectTime;
      TextView collectTime = rootView.findViewById(id);
      if (collectTime == null) {
        break missingId;
      }

      // Sits between the first and second lookups but does not change id, so a missing machineId
      // still reports R.id.machineId.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.machineId;
      TextView machineId = rootView.findViewById(id);
      if (machineId == null) {
        break missingId;
      }

      id = R.id.sensorName;
      TextView sensorName = rootView.findViewById(id);
      if (sensorName == null) {
        break missingId;
      }

      id = R.id.stationData;
      TextView stationData = rootView.findViewById(id);
      if (stationData == null) {
        break missingId;
      }

      id = R.id.stationId;
      TextView stationId = rootView.findViewById(id);
      if (stationId == null) {
        break missingId;
      }

      id = R.id.statusPic;
      // statusPic is checked last; if only it is missing, all five TextViews were found first and
      // the message names statusPic.
      ImageView statusPic = rootView.findViewById(id);
      if (statusPic == null) {
        break missingId;
      }

      return new WarningRecordItemBinding((LinearLayout) rootView, collectTime, item, machineId,
          sensorName, stationData, stationId, statusPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
