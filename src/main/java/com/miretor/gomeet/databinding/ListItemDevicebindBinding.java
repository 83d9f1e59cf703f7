/*
 * Binds one inflated list_item_devicebind row and keeps references to its ten child views: two
 * images, three container layouts and five text views. Two of the text views are the custom
 * LineTextView. inflate creates the tree and calls bind. bind checks the children one by one and
 * returns a binding only when all ten are present.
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
import com.miretor.gomeet.view.LineTextView;

public final class ListItemDevicebindBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMinus;

  /**
   * The lin_ fields are the containers around the address, machine type and use type entries.
   * Holding them lets callers show, hide or handle clicks on a whole entry, not just its text.
   */
  @NonNull
  public final LinearLayout linAddressId;

  @NonNull
  public final LinearLayout linMachineType;

  @NonNull
  public final LinearLayout linUseType;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView tvAddressId;

  @NonNull
  public final TextView tvDeviceid;

  /**
   * Typed as LineTextView rather than TextView. The view inflated under this ID must be that class
   * or a subclass.
   */
  @NonNull
  public final LineTextView tvMachineType;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final LineTextView tvUseType;

  private ListItemDevicebindBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMinus,
      @NonNull LinearLayout linAddressId, @NonNull LinearLayout linMachineType,
      @NonNull LinearLayout linUseType, @NonNull ImageView status, @NonNull TextView tvAddressId,
      @NonNull TextView tvDeviceid, @NonNull LineTextView tvMachineType, @NonNull TextView tvNum,
      @NonNull LineTextView tvUseType) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.linAddressId = linAddressId;
    this.linMachineType = linMachineType;
    this.linUseType = linUseType;
    this.status = status;
    this.tvAddressId = tvAddressId;
    this.tvDeviceid = tvDeviceid;
    this.tvMachineType = tvMachineType;
    this.tvNum = tvNum;
    this.tvUseType = tvUseType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDevicebindBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDevicebindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflated root comes back and can be bound. The parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.list_item_devicebind, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDevicebindBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // The ten lookups run in declaration order. A miss at any step skips all later ones and falls
    // through to the throw.
    missingId: {
      id = R.id.iv_minus;
      ImageView ivMinus = rootView.findViewById(id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.lin_addressId;
      LinearLayout linAddressId = rootView.findViewById(id);
      if (linAddressId == null) {
        break missingId;
      }

      id = R.id.lin_machineType;
      LinearLayout linMachineType = rootView.findViewById(id);
      if (linMachineType == null) {
        break missingId;
      }

      id = R.id.lin_useType;
      LinearLayout linUseType = rootView.findViewById(id);
      if (linUseType == null) {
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
      // findViewById is generic, so assigning to LineTextView casts the result. A view of another
      // class under this ID throws ClassCastException, not the missing-view exception.
      LineTextView tvMachineType = rootView.findViewById(id);
      if (tvMachineType == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_useType;
      LineTextView tvUseType = rootView.findViewById(id);
      if (tvUseType == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's root is a
      // different type.
      return new ListItemDevicebindBinding((LinearLayout) rootView, ivMinus, linAddressId,
          linMachineType, linUseType, status, tvAddressId, tvDeviceid, tvMachineType, tvNum,
          tvUseType);
    }
    // For example, if the first nine lookups succeed and tv_useType is absent, id was last set to
    // R.id.tv_useType. The message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
