/*
 * Binds the entry_train_item layout to a RelativeLayout row, a name TextView and an ImageView, all
 * found by id under a LinearLayout root. inflate builds the tree and always delegates to bind.
 * bind checks the three ids in order and creates the holder only after all are found, so a layout
 * lacking any one of them fails at creation.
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

public final class EntryTrainItemBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned by getRoot. It is distinct from item, which is a child found
   * by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.item under the root. Unlike the root-aliased fields in the permissions item
   * bindings, this is a separate RelativeLayout.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final ImageView projectOpen;

  private EntryTrainItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout item,
      @NonNull TextView projectName, @NonNull ImageView projectOpen) {
    this.rootView = rootView;
    this.item = item;
    this.projectName = projectName;
    this.projectOpen = projectOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryTrainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryTrainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params. The addView below attaches
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.entry_train_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryTrainItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      // The order is item, projectName, then projectOpen. If projectName and projectOpen are both
      // missing, the break happens at projectName and that is the id reported.
      id = R.id.item;
      RelativeLayout item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.projectOpen;
      ImageView projectOpen = rootView.findViewById(id);
      if (projectOpen == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new EntryTrainItemBinding((LinearLayout) rootView, item, projectName, projectOpen);
    }
    // getResourceName turns the int id of the failed lookup into a package:type/entry string for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
