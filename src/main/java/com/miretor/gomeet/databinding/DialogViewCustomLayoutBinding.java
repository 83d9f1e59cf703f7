/*
 * Binds the dialog_view_custom_layout layout, whose root is a RelativeLayout, to four typed
 * TextView references. inflate builds the tree and then calls bind. bind verifies each id in turn,
 * so a layout that lacks any of them fails at creation with the missing id named.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class DialogViewCustomLayoutBinding implements ViewBinding {
  /**
   * Holds the RelativeLayout root, returned by getRoot. Unlike the LinearLayout-rooted bindings,
   * this one requires the root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Bound from R.id.tv_dialog_cancle. The field and id names are spelled as they appear in the
   * layout.
   */
  @NonNull
  public final TextView tvDialogCancle;

  @NonNull
  public final TextView tvDialogConform;

  @NonNull
  public final TextView tvDivider;

  private DialogViewCustomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvDialogCancle,
      @NonNull TextView tvDialogConform, @NonNull TextView tvDivider) {
    this.rootView = rootView;
    this.tvContent = tvContent;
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
  public static DialogViewCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params,
    // and the addView below attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_view_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewCustomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The order here decides the reported id. If tv_content exists and both dialog buttons are
      // missing, the message names tv_dialog_cancle.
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

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, even after
      // every child lookup has succeeded.
      return new DialogViewCustomLayoutBinding((RelativeLayout) rootView, tvContent, tvDialogCancle,
          tvDialogConform, tvDivider);
    }
    // id holds the failed lookup's id. getResourceName converts it to a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
