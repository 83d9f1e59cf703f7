/*
 * Holds the LinearLayout root of layout_dialog_edit_sum and its etSum EditText. Either inflate
 * path ends in bind, which looks etSum up once and throws with the missing ID's name when it is
 * absent.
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

public final class LayoutDialogEditSumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved in bind from the et_sum ID; findViewById searches the root and all of its
   * descendants.
   */
  @NonNull
  public final EditText etSum;

  private LayoutDialogEditSumBinding(@NonNull LinearLayout rootView, @NonNull EditText etSum) {
    this.rootView = rootView;
    this.etSum = etSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEditSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the tree is attached by addView below when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_edit_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditSumBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.et_sum;
      EditText etSum = rootView.findViewById(id);
      if (etSum == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new LayoutDialogEditSumBinding((LinearLayout) rootView, etSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this holder ends in this exception, so callers never get a
    // holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
