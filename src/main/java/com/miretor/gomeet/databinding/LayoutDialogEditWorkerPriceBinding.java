/*
 * Binds layout_dialog_edit_worker_price, rooted in a LinearLayout, to a holder exposing its
 * etPrice EditText. Inflation ends in bind, which finds etPrice one time, keeps it with the root,
 * and throws with the ID's name when it is absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutDialogEditWorkerPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fixed at construction; bind never returns a holder with this field null.
   */
  @NonNull
  public final EditText etPrice;

  private LayoutDialogEditWorkerPriceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPrice) {
    this.rootView = rootView;
    this.etPrice = etPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditWorkerPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEditWorkerPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_dialog_edit_worker_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditWorkerPriceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.et_price;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutDialogEditWorkerPriceBinding((LinearLayout) rootView, etPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
