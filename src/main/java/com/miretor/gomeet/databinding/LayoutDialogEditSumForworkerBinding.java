/*
 * Binds the layout_dialog_edit_sum_forworker tree to a holder with its LinearLayout root and the
 * etSum EditText. The inflate methods inflate the tree and then hand it to bind, which looks etSum
 * up once and throws, naming the ID, if it is missing.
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

public final class LayoutDialogEditSumForworkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSum;

  private LayoutDialogEditSumForworkerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSum) {
    this.rootView = rootView;
    this.etSum = etSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditSumForworkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned tree without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEditSumForworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it; the
    // addView below attaches it only if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_edit_sum_forworker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditSumForworkerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      // The search covers only this root's tree, so it finds the et_sum view inside this layout.
      id = R.id.et_sum;
      EditText etSum = rootView.findViewById(id);
      if (etSum == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      return new LayoutDialogEditSumForworkerBinding((LinearLayout) rootView, etSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
