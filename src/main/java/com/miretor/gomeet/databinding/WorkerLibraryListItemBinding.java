/*
 * Keeps references to the views of one worker_library_list_item row: an ImageView, four TextViews
 * and the root LinearLayout, which is also exposed as item. Either inflate overload inflates the
 * layout and passes the tree to bind. bind checks each child in turn and returns an instance only
 * when all five are present; otherwise it throws, naming the first absent id.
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

public final class WorkerLibraryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private WorkerLibraryListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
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
  public static WorkerLibraryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is inflated standalone and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkerLibraryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true the parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.worker_library_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkerLibraryListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies the view that was
    // missing.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // item is the root itself, cast without a lookup; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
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

      return new WorkerLibraryListItemBinding((LinearLayout) rootView, image, item, itemIdnumber,
          itemName, itemStatus, itemType);
    }
    // Example: if image and item_idnumber are found but item_name is not, id equals R.id.item_name
    // and the message carries that resource's full name; later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
