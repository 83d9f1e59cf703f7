/*
 * Wraps the main layout as a LinearLayout root with two Buttons, an EditText, an ImageView and a
 * TextView as public fields. Both inflate overloads inflate the layout and pass its root to bind.
 * bind resolves all five children once, in a fixed order, and returns a binding only when every
 * one is present. A caller with an existing root view can call bind directly.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddQrcode;

  @NonNull
  public final Button btnScanBarcode;

  @NonNull
  public final EditText etQrString;

  @NonNull
  public final ImageView ivQrImage;

  @NonNull
  public final TextView tvScanResult;

  private MainBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddQrcode,
      @NonNull Button btnScanBarcode, @NonNull EditText etQrString, @NonNull ImageView ivQrImage,
      @NonNull TextView tvScanResult) {
    this.rootView = rootView;
    this.btnAddQrcode = btnAddQrcode;
    this.btnScanBarcode = btnScanBarcode;
    this.etQrString = etQrString;
    this.ivQrImage = ivQrImage;
    this.tvScanResult = tvScanResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root instead of the parent, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.main, parent, false);
    // A null parent combined with attachToParent true throws on this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name
    int id;
    // Children are checked in field order, from btn_add_qrcode to tv_scan_result. The first one
    // not found ends the block, so a layout lacking several views reports only the earliest.
    missingId: {
      id = R.id.btn_add_qrcode;
      Button btnAddQrcode = rootView.findViewById(id);
      if (btnAddQrcode == null) {
        break missingId;
      }

      id = R.id.btn_scan_barcode;
      Button btnScanBarcode = rootView.findViewById(id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.et_qr_string;
      // The generic findViewById casts to the variable's type, so a view with this id that is not
      // an EditText throws ClassCastException.
      EditText etQrString = rootView.findViewById(id);
      if (etQrString == null) {
        break missingId;
      }

      id = R.id.iv_qr_image;
      ImageView ivQrImage = rootView.findViewById(id);
      if (ivQrImage == null) {
        break missingId;
      }

      id = R.id.tv_scan_result;
      TextView tvScanResult = rootView.findViewById(id);
      if (tvScanResult == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The two Buttons share a type, so
      // swapping them would compile unnoticed.
      return new MainBinding((LinearLayout) rootView, btnAddQrcode, btnScanBarcode, etQrString, ivQrImage, tvScanResult);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored id into a name such as "com.miretor.gomeet:id/et_qr_string"
    // for the NullPointerException message.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
