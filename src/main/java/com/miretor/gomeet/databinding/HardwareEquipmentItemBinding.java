/*
 * Binds the hardware_equipment_item layout to typed fields. inflate turns the layout resource into
 * a view tree and hands its root to bind, which looks up each required child by ID and builds the
 * holder only when all of them are found. The root must be a LinearLayout, and it is exposed
 * twice, as getRoot() and as item. A lookup that comes back null stops binding with a
 * NullPointerException naming the missing resource, so a layout edit that drops or renames an ID
 * fails on first bind.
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

public final class HardwareEquipmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cannelNo;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNo;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView status;

  private HardwareEquipmentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cannelNo,
      @NonNull ImageView delete, @NonNull TextView deviceName, @NonNull TextView deviceNo,
      @NonNull LinearLayout item, @NonNull TextView number, @NonNull ImageView status) {
    this.rootView = rootView;
    this.cannelNo = cannelNo;
    this.delete = delete;
    this.deviceName = deviceName;
    this.deviceNo = deviceNo;
    this.item = item;
    this.number = number;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HardwareEquipmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HardwareEquipmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asked to, so parent only supplies
    // layout params here. The child is added by hand below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hardware_equipment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HardwareEquipmentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. A break out of this labeled block
    // therefore leaves id naming the first view not found, and the code after the block turns that
    // into the error message.
    missingId: {
      id = R.id.cannelNo;
      TextView cannelNo = rootView.findViewById(id);
      if (cannelNo == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceNo;
      TextView deviceNo = rootView.findViewById(id);
      if (deviceNo == null) {
        break missingId;
      }

      // The root itself serves as item, with no lookup. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      return new HardwareEquipmentItemBinding((LinearLayout) rootView, cannelNo, delete, deviceName,
          deviceNo, item, number, status);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
