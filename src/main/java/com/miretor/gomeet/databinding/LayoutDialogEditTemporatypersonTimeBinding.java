/*
 * Gives typed access to the linAddressId LinearLayout and the tvTime LineTextView inside
 * layout_dialog_edit_temporatyperson_time, whose root is itself a LinearLayout. bind resolves
 * linAddressId first and tvTime second, stopping at the first one not found, and every inflate
 * call goes through it.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.LineTextView;

public final class LayoutDialogEditTemporatypersonTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linAddressId;

  @NonNull
  public final LineTextView tvTime;

  private LayoutDialogEditTemporatypersonTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linAddressId, @NonNull LineTextView tvTime) {
    this.rootView = rootView;
    this.linAddressId = linAddressId;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditTemporatypersonTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the tree comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEditTemporatypersonTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below; attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.layout_dialog_edit_temporatyperson_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditTemporatypersonTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.lin_addressId;
      // findViewById is generic, so a view with this ID but of another type throws
      // ClassCastException at this assignment instead of yielding null.
      LinearLayout linAddressId = rootView.findViewById(id);
      if (linAddressId == null) {
        break missingId;
      }

      // Reached only when linAddressId was found; a missing tv_time leaves id on this ID for the
      // message.
      id = R.id.tv_time;
      LineTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new LayoutDialogEditTemporatypersonTimeBinding((LinearLayout) rootView, linAddressId,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
