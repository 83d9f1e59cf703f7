/*
 * Wraps one inflated worker_entry_manage_item layout and holds direct references to its root
 * LinearLayout and four TextViews. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id and either returns a fully populated instance or throws, so every
 * public field is set once and is never null. The item field and getRoot return the same object,
 * because bind takes item by casting the root instead of looking it up.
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

public final class WorkerEntryManageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editStatus;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectVerifyType;

  @NonNull
  public final TextView workerStatus;

  private WorkerEntryManageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editStatus, @NonNull LinearLayout item, @NonNull TextView projectName,
      @NonNull TextView projectVerifyType, @NonNull TextView workerStatus) {
    this.rootView = rootView;
    this.editStatus = editStatus;
    this.item = item;
    this.projectName = projectName;
    this.projectVerifyType = projectVerifyType;
    this.workerStatus = workerStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkerEntryManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkerEntryManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching it; attaching happens next, only on request. A true attachToParent with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.worker_entry_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkerEntryManageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that
    // failed, so the error below names the first missing child in lookup order.
    missingId: {
      id = R.id.editStatus;
      TextView editStatus = rootView.findViewById(id);
      if (editStatus == null) {
        break missingId;
      }

      // The root itself serves as item, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the NullPointerException below.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.projectVerifyType;
      TextView projectVerifyType = rootView.findViewById(id);
      if (projectVerifyType == null) {
        break missingId;
      }

      id = R.id.workerStatus;
      TextView workerStatus = rootView.findViewById(id);
      if (workerStatus == null) {
        break missingId;
      }

      return new WorkerEntryManageItemBinding((LinearLayout) rootView, editStatus, item,
          projectName, projectVerifyType, workerStatus);
    }
    // getResourceName returns the full package:type/entry form; for example, if projectName is
    // absent, the message is the fixed prefix followed by that name with entry projectName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
