/*
 * Inflates the return_worker_list_item layout and binds its image and four text views, with the
 * LinearLayout root doubling as the item field. The inflate overloads differ only in parent
 * handling, and both delegate to bind. bind checks the required ids one after another and builds
 * the holder only when all are present. The first missing id aborts the search and is turned into
 * a NullPointerException message through the view's resources.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ReturnWorkerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same reference as rootView. bind assigns the cast root to both, so changing one view
   * means changing the other.
   */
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

  private ReturnWorkerListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout item, @NonNull TextView itemIdnumber, @NonNull TextView itemName,
      @NonNull TextView itemStatus, @NonNull TextView itemType) {
    this.rootView = rootView;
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
  public static ReturnWorkerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload that gives the root no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnWorkerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so that bind always receives the layout
    // root itself. It is attached afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.return_worker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnWorkerListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Comes from the root, not from findViewById, so it needs no null check. The cast runs
      // between the image and item_idnumber lookups, so a root of the wrong type throws
      // ClassCastException before the later ids are checked.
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

      // item_status and item_type are checked last. For example, a layout missing both reports
      // item_status.
      id = R.id.item_status;
      TextView itemStatus = rootView.findViewById(id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = rootView.findViewById(id);
      if (itemType == null) {
        break missingId;
      }

      return new ReturnWorkerListItemBinding((LinearLayout) rootView, image, item, itemIdnumber,
          itemName, itemStatus, itemType);
    }
    // Reached only by a break, with id naming the failed lookup. getResourceName turns the int
    // into the full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
