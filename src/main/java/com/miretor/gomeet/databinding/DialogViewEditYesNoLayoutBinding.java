/*
 * Binds the dialog_view_edit_yes_no_layout layout to an ImageView, a LinearLayout container and
 * three TextViews under a RelativeLayout root. inflate builds the tree and hands it to bind. bind
 * searches for each of the five ids in turn and builds the holder only after every one is found.
 * On a layout that lacks ids, the exception names the first one missing in that search order, not
 * all of them.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class DialogViewEditYesNoLayoutBinding implements ViewBinding {
  /**
   * The RelativeLayout root, returned by getRoot. bind's cast fixes its type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.image anywhere under the root.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final TextView tvDialogCancle;

  @NonNull
  public final TextView tvDialogConform;

  @NonNull
  public final TextView tvDivider;

  private DialogViewEditYesNoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout linContent,
      @NonNull TextView tvDialogCancle, @NonNull TextView tvDialogConform,
      @NonNull TextView tvDivider) {
    this.rootView = rootView;
    this.image = image;
    this.linContent = linContent;
    this.tvDialogCancle = tvDialogCancle;
    this.tvDialogConform = tvDialogConform;
    this.tvDivider = tvDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewEditYesNoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewEditYesNoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater. Parent is used only for layout params, and the
    // addView below handles attaching. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_view_edit_yes_no_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewEditYesNoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      // The search order is image, lin_content, then the three TextViews. For example, if image
      // exists but lin_content and tv_divider do not, the break happens at lin_content and that is
      // the id reported.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lin_content;
      LinearLayout linContent = rootView.findViewById(id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancle;
      TextView tvDialogCancle = rootView.findViewById(id);
      if (tvDialogCancle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_conform;
      TextView tvDialogConform = rootView.findViewById(id);
      if (tvDialogConform == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      // Built only when all five lookups return non-null. It throws ClassCastException if the root
      // is not a RelativeLayout.
      return new DialogViewEditYesNoLayoutBinding((RelativeLayout) rootView, image, linContent,
          tvDialogCancle, tvDialogConform, tvDivider);
    }
    // getResourceName maps the held int id to a package:type/entry string so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
