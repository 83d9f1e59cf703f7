/*
 * Binds one inflated list_item_devicebind_title row, exposing two image views and five text views.
 * It is the header counterpart of the device-bind item. It uses many of the same ID constants, but
 * machine type is a plain TextView here, and the use-type view is looked up under R.id.useType
 * rather than tv_useType. inflate feeds bind, and bind returns an instance only when all seven
 * children are found.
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

public final class ListItemDevicebindTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView tvAddressId;

  @NonNull
  public final TextView tvDeviceid;

  @NonNull
  public final TextView tvMachineType;

  @NonNull
  public final TextView tvNum;

  /**
   * Named useType with no tv prefix, matching the R.id.useType lookup in bind.
   */
  @NonNull
  public final TextView useType;

  private ListItemDevicebindTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMinus,
      @NonNull ImageView status, @NonNull TextView tvAddressId, @NonNull TextView tvDeviceid,
      @NonNull TextView tvMachineType, @NonNull TextView tvNum, @NonNull TextView useType) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.status = status;
    this.tvAddressId = tvAddressId;
    this.tvDeviceid = tvDeviceid;
    this.tvMachineType = tvMachineType;
    this.tvNum = tvNum;
    this.useType = useType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDevicebindTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDevicebindTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the title row's own root is returned. It is added to parent below only if
    // requested.
    View root = inflater.inflate(R.layout.list_item_devicebind_title, parent, false);
    if (attachToParent) {
      // Requires a non-null parent on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDevicebindTitleBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Seven lookups run in order: minus icon, status, address, device ID, machine type, number,
      // use type.
      id = R.id.iv_minus;
      ImageView ivMinus = rootView.findViewById(id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_addressId;
      TextView tvAddressId = rootView.findViewById(id);
      if (tvAddressId == null) {
        break missingId;
      }

      id = R.id.tv_deviceid;
      TextView tvDeviceid = rootView.findViewById(id);
      if (tvDeviceid == null) {
        break missingId;
      }

      id = R.id.tv_machineType;
      TextView tvMachineType = rootView.findViewById(id);
      if (tvMachineType == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // This looks up R.id.useType, not R.id.tv_useType. A layout that only defines tv_useType
      // fails here and the message names useType.
      id = R.id.useType;
      TextView useType = rootView.findViewById(id);
      if (useType == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new ListItemDevicebindTitleBinding((LinearLayout) rootView, ivMinus, status, tvAddressId,
          tvDeviceid, tvMachineType, tvNum, useType);
    }
    // id was last assigned by the lookup that broke out. For example, if status is missing, the
    // message names status and the five later IDs were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
