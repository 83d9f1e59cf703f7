/*
 * Turns a layout_dialog_edit_price_foworker view tree into a holder with its LinearLayout root and
 * the etPrice EditText inside it. The inflate overloads build the tree and then call bind, which
 * resolves etPrice a single time and throws if the layout lacks it.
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

public final class LayoutDialogEditPriceFoworkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPrice;

  private LayoutDialogEditPriceFoworkerBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDialogEditPriceFoworkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEditPriceFoworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below rather than through the inflater; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_dialog_edit_price_foworker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditPriceFoworkerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.et_price;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutDialogEditPriceFoworkerBinding((LinearLayout) rootView, etPrice);
    }
    // getResourceName turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
