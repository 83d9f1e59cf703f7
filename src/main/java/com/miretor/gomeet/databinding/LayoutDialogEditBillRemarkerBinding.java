/*
 * Wraps an inflated layout_dialog_edit_bill_remarker view tree: a LinearLayout root holding one
 * EditText, et_edit, both exposed through the binding. The same et_edit ID is bound by
 * LayoutDialogEditBillPrenowBinding and LayoutDialogEditBinding; here it is looked up inside
 * layout_dialog_edit_bill_remarker.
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
 * A view binding class for the layout {@code com/miretor/gomeet/R.layout.layout_dialog_edit_bill_remarker}.
 */
public final class LayoutDialogEditBillRemarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEdit;

  private LayoutDialogEditBillRemarkerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEdit) {
    this.rootView = rootView;
    this.etEdit = etEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditBillRemarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEditBillRemarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from returning the parent in place of the layout root; attaching
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_edit_bill_remarker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditBillRemarkerBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_edit;
      EditText etEdit = rootView.findViewById(id);
      if (etEdit == null) {
        break missingId;
      }

      return new LayoutDialogEditBillRemarkerBinding((LinearLayout) rootView, etEdit);
    }
    // Reached only after the lookup breaks out; getResourceName turns et_edit's numeric ID into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
