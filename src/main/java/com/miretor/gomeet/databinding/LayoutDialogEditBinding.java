/*
 * Wraps an inflated layout_dialog_edit view tree, exposing its LinearLayout root, an EditText
 * et_edit and a TextView tv_title. inflate inflates the layout and calls bind, which looks both
 * IDs up and throws a NullPointerException naming the first one missing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding class for the layout {@code com/miretor/gomeet/R.layout.layout_dialog_edit}.
 */
public final class LayoutDialogEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, having found both views, is the only way to build a binding.
   */
  private LayoutDialogEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etEdit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etEdit = etEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the View returned is the layout's own root;
    // addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // et_edit is checked before tv_title, so if both are absent the message names et_edit.
    missingId: {
      id = R.id.et_edit;
      EditText etEdit = rootView.findViewById(id);
      if (etEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDialogEditBinding((LinearLayout) rootView, etEdit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
