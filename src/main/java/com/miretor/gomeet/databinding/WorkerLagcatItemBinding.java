/*
 * Holds references to the root LinearLayout and three TextViews of one worker_lagcat_item row. The
 * inflate overloads build the row and hand it to bind. bind resolves the three children in the
 * order name, status, time and either returns a complete instance or throws, so no field is null
 * once construction succeeds.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class WorkerLagcatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView itemTime;

  private WorkerLagcatItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull TextView itemStatus, @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemStatus = itemStatus;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkerLagcatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkerLagcatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; adding happens below
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.worker_lagcat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkerLagcatItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the view that was not found, and the code after the block turns that id
    // into the error message.
    missingId: {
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

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException even when all three children exist.
      return new WorkerLagcatItemBinding((LinearLayout) rootView, itemName, itemStatus, itemTime);
    }
    // For example, with item_time absent, the item_name and item_status lookups succeed, id stays
    // at R.id.item_time, and the exception text ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
