/*
 * Inflates the refused_worker_list_item layout and keeps typed references to its check box, image,
 * two text views and the LinearLayout root. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order. It returns a holder only when every lookup succeeds, and
 * otherwise throws with the resource name of the first id it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class RefusedWorkerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView itemIdnumber;

  @NonNull
  public final TextView itemName;

  private RefusedWorkerListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView image, @NonNull LinearLayout item, @NonNull TextView itemIdnumber,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.image = image;
    this.item = item;
    this.itemIdnumber = itemIdnumber;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefusedWorkerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent layout params to the root and does not attach
    // it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefusedWorkerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and then attached by hand. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.refused_worker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefusedWorkerListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // item is the root itself rather than a child found by id, so it has no null check. The cast
      // throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.item_idnumber;
      TextView itemIdnumber = rootView.findViewById(id);
      if (itemIdnumber == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      return new RefusedWorkerListItemBinding((LinearLayout) rootView, checkBox, image, item,
          itemIdnumber, itemName);
    }
    // Reached only through a break. For example, if checkBox is found but image is not, id still
    // holds R.id.image and that full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
