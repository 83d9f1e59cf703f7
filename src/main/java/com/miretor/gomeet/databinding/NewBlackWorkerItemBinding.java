/*
 * Binds new_black_worker_item, a LinearLayout row holding a CheckBox, an ImageView and four
 * TextViews, to typed fields. inflate builds the row and passes its root to bind. bind checks
 * checkBox, image, item_idnumber, item_name, item_status and item_type in that order, then builds
 * the binding from the root and the six views it found. Any missing view stops the lookup and
 * raises a NullPointerException carrying that view's resource name.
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

public final class NewBlackWorkerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView itemIdnumber;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView itemType;

  private NewBlackWorkerItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView image, @NonNull LinearLayout item, @NonNull TextView itemIdnumber,
      @NonNull TextView itemName, @NonNull TextView itemStatus, @NonNull TextView itemType) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.image = image;
    this.item = item;
    this.itemIdnumber = itemIdnumber;
    this.itemName = itemName;
    this.itemStatus = itemStatus;
    this.itemType = itemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBlackWorkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBlackWorkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root. addView then attaches it
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_black_worker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBlackWorkerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup is cast to the declared field type through findViewById's generic return. If a
      // view with this id exists but is not a CheckBox, a ClassCastException occurs here rather
      // than the missing-view exception.
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        id = R.id.checkBox;
        break missingId;
      }

      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      // item is the root cast to LinearLayout, so it comes between image and item_idnumber in the
      // order without any null check.
      LinearLayout item = (LinearLayout) rootView;

      TextView itemIdnumber = rootView.findViewById(R.id.item_idnumber);
      if (itemIdnumber == null) {
        id = R.id.item_idnumber;
        break missingId;
      }

      TextView itemName = rootView.findViewById(R.id.item_name);
      if (itemName == null) {
        id = R.id.item_name;
        break missingId;
      }

      TextView itemStatus = rootView.findViewById(R.id.item_status);
      if (itemStatus == null) {
        id = R.id.item_status;
        break missingId;
      }

      // This is the last required lookup. Only when all six views are found does control reach the
      // constructor below.
      TextView itemType = rootView.findViewById(R.id.item_type);
      if (itemType == null) {
        id = R.id.item_type;
        break missingId;
      }

      // The root is cast again for the rootView field, so a layout whose root is not a
      // LinearLayout fails with a ClassCastException. That failure happens at the item cast,
      // before any later lookup.
      return new NewBlackWorkerItemBinding((LinearLayout) rootView, checkBox, image, item,
          itemIdnumber, itemName, itemStatus, itemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
