/*
 * Binds layout_dialog_scanid_addworker to a holder with its LinearLayout root and three TextViews:
 * tvBadCount, tvMessage and tvRefuseCount. bind searches for them in that order and stops at the
 * first one missing, so the holder is built only when all three exist. Both inflate overloads lead
 * into bind.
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

/**
 *  扫码新增的错误提示
 */
public final class LayoutDialogScanidAddworkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBadCount;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRefuseCount;

  private LayoutDialogScanidAddworkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBadCount, @NonNull TextView tvMessage,
      @NonNull TextView tvRefuseCount) {
    this.rootView = rootView;
    this.tvBadCount = tvBadCount;
    this.tvMessage = tvMessage;
    this.tvRefuseCount = tvRefuseCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogScanidAddworkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogScanidAddworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root matching layout params without attaching it;
    // addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_scanid_addworker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogScanidAddworkerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.tv_badCount;
      TextView tvBadCount = rootView.findViewById(id);
      if (tvBadCount == null) {
        break missingId;
      }

      // If tv_badCount was found but tv_message is missing, the break leaves id on tv_message, and
      // tv_refuseCount is never searched for.
      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_refuseCount;
      TextView tvRefuseCount = rootView.findViewById(id);
      if (tvRefuseCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutDialogScanidAddworkerBinding((LinearLayout) rootView, tvBadCount, tvMessage,
          tvRefuseCount);
    }
    // The name comes from whichever ID was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
