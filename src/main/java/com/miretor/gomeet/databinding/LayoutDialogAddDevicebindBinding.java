/*
 * Wraps an inflated layout_dialog_add_devicebind view tree, exposing its LinearLayout root plus
 * twelve children as final fields: five RadioButtons, two LineEditText inputs, one ImageView and
 * four nested LinearLayouts. Callers get an instance from inflate or bind; bind looks the twelve
 * IDs up in a fixed order and either builds the binding with all of them or throws a
 * NullPointerException naming the first one missing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.LineEditText;

/**
 * A view binding class for the layout {@code com/miretor/gomeet/R.layout.layout_dialog_add_devicebind}.
 */
public final class LayoutDialogAddDevicebindBinding implements ViewBinding {
  /**
   * Top-level view passed to bind and returned by getRoot; bind casts it to LinearLayout, so any
   * other root element type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton attendance;

  /**
   * Typed as the app's LineEditText, so the view with ID et_addressId must be a LineEditText or
   * subclass; otherwise the assignment in bind throws ClassCastException, since findViewById's
   * generic result is cast to the variable's type.
   */
  @NonNull
  public final LineEditText etAddressId;

  @NonNull
  public final LineEditText etMachineId;

  @NonNull
  public final ImageView ivScanCode;

  @NonNull
  public final LinearLayout linAddressId;

  @NonNull
  public final LinearLayout linMachineId;

  @NonNull
  public final LinearLayout linMachineType;

  @NonNull
  public final LinearLayout linUserType;

  @NonNull
  public final RadioButton rbtnIn;

  @NonNull
  public final RadioButton rbtnNone;

  @NonNull
  public final RadioButton rbtnOut;

  @NonNull
  public final RadioButton train;

  /**
   * Private, so every binding comes from bind with all twelve views non-null.
   */
  private LayoutDialogAddDevicebindBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton attendance, @NonNull LineEditText etAddressId,
      @NonNull LineEditText etMachineId, @NonNull ImageView ivScanCode,
      @NonNull LinearLayout linAddressId, @NonNull LinearLayout linMachineId,
      @NonNull LinearLayout linMachineType, @NonNull LinearLayout linUserType,
      @NonNull RadioButton rbtnIn, @NonNull RadioButton rbtnNone, @NonNull RadioButton rbtnOut,
      @NonNull RadioButton train) {
    this.rootView = rootView;
    this.attendance = attendance;
    this.etAddressId = etAddressId;
    this.etMachineId = etMachineId;
    this.ivScanCode = ivScanCode;
    this.linAddressId = linAddressId;
    this.linMachineId = linMachineId;
    this.linMachineType = linMachineType;
    this.linUserType = linUserType;
    this.rbtnIn = rbtnIn;
    this.rbtnNone = rbtnNone;
    this.rbtnOut = rbtnOut;
    this.train = train;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAddDevicebindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAddDevicebindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so LayoutInflater returns the inflated root itself rather
    // than the parent; attaching, when requested, is done separately by addView. Passing parent
    // still gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.layout_dialog_add_devicebind, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAddDevicebindBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the lookup that failed. Lookups follow the order written, so if
    // rbtn_none and train are both missing, id holds R.id.rbtn_none when the throw runs, and train
    // is never looked up.
    missingId: {
      id = R.id.attendance;
      RadioButton attendance = rootView.findViewById(id);
      if (attendance == null) {
        break missingId;
      }

      id = R.id.et_addressId;
      LineEditText etAddressId = rootView.findViewById(id);
      if (etAddressId == null) {
        break missingId;
      }

      id = R.id.et_machineId;
      LineEditText etMachineId = rootView.findViewById(id);
      if (etMachineId == null) {
        break missingId;
      }

      id = R.id.iv_scanCode;
      ImageView ivScanCode = rootView.findViewById(id);
      if (ivScanCode == null) {
        break missingId;
      }

      id = R.id.lin_addressId;
      LinearLayout linAddressId = rootView.findViewById(id);
      if (linAddressId == null) {
        break missingId;
      }

      id = R.id.lin_machineId;
      LinearLayout linMachineId = rootView.findViewById(id);
      if (linMachineId == null) {
        break missingId;
      }

      id = R.id.lin_machineType;
      LinearLayout linMachineType = rootView.findViewById(id);
      if (linMachineType == null) {
        break missingId;
      }

      id = R.id.lin_userType;
      LinearLayout linUserType = rootView.findViewById(id);
      if (linUserType == null) {
        break missingId;
      }

      id = R.id.rbtn_in;
      RadioButton rbtnIn = rootView.findViewById(id);
      if (rbtnIn == null) {
        break missingId;
      }

      id = R.id.rbtn_none;
      RadioButton rbtnNone = rootView.findViewById(id);
      if (rbtnNone == null) {
        break missingId;
      }

      id = R.id.rbtn_out;
      RadioButton rbtnOut = rootView.findViewById(id);
      if (rbtnOut == null) {
        break missingId;
      }

      id = R.id.train;
      RadioButton train = rootView.findViewById(id);
      if (train == null) {
        break missingId;
      }

      return new LayoutDialogAddDevicebindBinding((LinearLayout) rootView, attendance, etAddressId,
          etMachineId, ivScanCode, linAddressId, linMachineId, linMachineType, linUserType, rbtnIn,
          rbtnNone, rbtnOut, train);
    }
    // getResourceName maps the numeric ID back to its package:type/entry name so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
