/*
 * Binds the worker_contract_list_item layout to typed fields for its LinearLayout root, two
 * TextViews, an ImageView and a RelativeLayout. inflate creates the tree and passes it to bind,
 * which looks up contractNumber, image, projectName and rlAttendPhotoTypeUpdate by id and treats
 * the root itself as item. A missing child ends bind with a NullPointerException naming that
 * child's resource.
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

public final class WorkerContractListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contractNumber;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final RelativeLayout rlAttendPhotoTypeUpdate;

  private WorkerContractListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contractNumber, @NonNull ImageView image, @NonNull LinearLayout item,
      @NonNull TextView projectName, @NonNull RelativeLayout rlAttendPhotoTypeUpdate) {
    this.rootView = rootView;
    this.contractNumber = contractNumber;
    this.image = image;
    this.item = item;
    this.projectName = projectName;
    this.rlAttendPhotoTypeUpdate = rlAttendPhotoTypeUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkerContractListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkerContractListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters for the root, while attach stays
    // false so the addView below is the only attachment.
    View root = inflater.inflate(R.layout.worker_contract_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkerContractListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.contractNumber;
      TextView contractNumber = rootView.findViewById(id);
      if (contractNumber == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // No lookup and no id change: item is the root, cast to LinearLayout, which throws
      // ClassCastException if the root is another type.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      // Looked up with id rl_attendPhotoType_update; if it alone is missing, the three lookups
      // before it have succeeded and the message names that id.
      id = R.id.rl_attendPhotoType_update;
      RelativeLayout rlAttendPhotoTypeUpdate = rootView.findViewById(id);
      if (rlAttendPhotoTypeUpdate == null) {
        break missingId;
      }

      return new WorkerContractListItemBinding((LinearLayout) rootView, contractNumber, image, item,
          projectName, rlAttendPhotoTypeUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
