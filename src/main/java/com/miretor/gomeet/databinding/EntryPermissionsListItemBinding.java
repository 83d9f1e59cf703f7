/*
 * Binds the entry_permissions_list_item layout to three TextViews, a CheckBox and a LinearLayout
 * reference that is the root itself. inflate builds the tree and always ends in bind. bind looks
 * up the four child ids in a fixed order and casts the root instead of searching for it. A layout
 * that lacks any child id therefore fails at creation, with the first missing id in the message.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class EntryPermissionsListItemBinding implements ViewBinding {
  /**
   * Holds the root, returned by getRoot. It is the same object as itemLinearlayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerText;

  /**
   * Bound by id. The view with R.id.checkBox must be a CheckBox.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * Refers to the root itself, assigned by a cast in bind with no lookup, so it never triggers the
   * missing-view path.
   */
  @NonNull
  public final LinearLayout itemLinearlayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  private EntryPermissionsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerText, @NonNull CheckBox checkBox,
      @NonNull LinearLayout itemLinearlayout, @NonNull TextView leftText,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.checkBox = checkBox;
    this.itemLinearlayout = itemLinearlayout;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryPermissionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryPermissionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Parent only yields layout params, and the addView
    // below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.entry_permissions_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryPermissionsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      id = R.id.centerText;
      TextView centerText = rootView.findViewById(id);
      if (centerText == null) {
        break missingId;
      }

      // If centerText was found but checkBox is missing, the break reports checkBox, before the
      // root cast or the later lookups run.
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // Takes the root directly, since it carries the item's own id. A root that is not a
      // LinearLayout throws ClassCastException here, before leftText is checked.
      LinearLayout itemLinearlayout = (LinearLayout) rootView;

      id = R.id.leftText;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      // rootView and itemLinearlayout are the same view, passed twice.
      return new EntryPermissionsListItemBinding((LinearLayout) rootView, centerText, checkBox,
          itemLinearlayout, leftText, rightText);
    }
    // Converts the int id left by the failed lookup into a package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
