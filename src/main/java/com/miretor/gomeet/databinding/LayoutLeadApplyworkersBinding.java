/*
 * Holds the RelativeLayout root of layout_lead_applyworkers and the linWorkers LinearLayout inside
 * it. Both inflate overloads inflate the tree and call bind, which finds linWorkers once and
 * throws, naming the ID, if it is not there.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutLeadApplyworkersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linWorkers;

  private LayoutLeadApplyworkersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linWorkers) {
    this.rootView = rootView;
    this.linWorkers = linWorkers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeadApplyworkersBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the tree without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeadApplyworkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the root when asked and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.layout_lead_applyworkers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeadApplyworkersBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.lin_workers;
      LinearLayout linWorkers = rootView.findViewById(id);
      if (linWorkers == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutLeadApplyworkersBinding((RelativeLayout) rootView, linWorkers);
    }
    // id is still the lin_workers ID here, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
