/*
 * Binds the dialog_view_edit_layout layout to a LinearLayout container and a TextView inside a
 * RelativeLayout root. inflate always ends in bind. bind requires both ids, so a layout lacking
 * either throws at creation rather than leaving a null field.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class DialogViewEditLayoutBinding implements ViewBinding {
  /**
   * The RelativeLayout root, returned by getRoot and produced by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout found by id under the root. It is not the root itself, unlike the
   * LinearLayout-rooted item bindings.
   */
  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final TextView tvDialogSubmit;

  private DialogViewEditLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linContent, @NonNull TextView tvDialogSubmit) {
    this.rootView = rootView;
    this.linContent = linContent;
    this.tvDialogSubmit = tvDialogSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. Parent only contributes layout params, and addView
    // below attaches on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_view_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewEditLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      // Checked before tv_dialog_submit. If both are missing, lin_content is the id reported.
      id = R.id.lin_content;
      LinearLayout linContent = rootView.findViewById(id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_submit;
      TextView tvDialogSubmit = rootView.findViewById(id);
      if (tvDialogSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogViewEditLayoutBinding((RelativeLayout) rootView, linContent, tvDialogSubmit);
    }
    // Converts the int id left by the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
