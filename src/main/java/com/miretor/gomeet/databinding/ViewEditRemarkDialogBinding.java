/*
 * Gives typed access to a dialog body containing two text inputs, one under et_editremark and one
 * under et_editsort. Inflating leads into bind, which fetches both inputs and wraps them with the
 * LinearLayout root. Callers read or prefill the inputs through the two public fields.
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

/**
 * A view binding class for the layout {@code view_edit_remark_dialog.xml}. Provides access to the
 * data and views of the layout.
 */
public final class ViewEditRemarkDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot, typically as the content view handed to a dialog.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEditremark;

  @NonNull
  public final EditText etEditsort;

  /**
   * Private, so instances come only from bind, after both inputs have been checked as non-null.
   */
  private ViewEditRemarkDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEditremark, @NonNull EditText etEditsort) {
    this.rootView = rootView;
    this.etEditremark = etEditremark;
    this.etEditsort = etEditsort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditRemarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditRemarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by calling addView afterwards rather than by the inflater. A true
    // flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_edit_remark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditRemarkDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The remark field is checked first, so if both inputs are absent the error names
      // et_editremark.
      id = R.id.et_editremark;
      EditText etEditremark = rootView.findViewById(id);
      if (etEditremark == null) {
        break missingId;
      }

      id = R.id.et_editsort;
      EditText etEditsort = rootView.findViewById(id);
      if (etEditsort == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrongly typed root that also lacks
      // a child reports the missing ID rather than a ClassCastException.
      return new ViewEditRemarkDialogBinding((LinearLayout) rootView, etEditremark, etEditsort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
