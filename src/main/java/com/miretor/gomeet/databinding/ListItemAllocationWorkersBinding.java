/*
 * Holds an inflated list_item_allocation_workers row with a checkbox and two text views. inflate
 * builds the row and passes it to bind. bind looks up each child by id and constructs the binding
 * only if all three are present; otherwise it throws with the missing id's name.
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

public final class ListItemAllocationWorkersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final TextView tvIdnum;

  @NonNull
  public final TextView tvWorkerName;

  private ListItemAllocationWorkersBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull TextView tvIdnum, @NonNull TextView tvWorkerName) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.tvIdnum = tvIdnum;
    this.tvWorkerName = tvWorkerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAllocationWorkersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAllocationWorkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_allocation_workers, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAllocationWorkersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that returned
    // null.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = (CheckBox) rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.tv_idnum;
      TextView tvIdnum = (TextView) rootView.findViewById(id);
      if (tvIdnum == null) {
        break missingId;
      }

      id = R.id.tv_workerName;
      TextView tvWorkerName = (TextView) rootView.findViewById(id);
      if (tvWorkerName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is cast to LinearLayout.
      return new ListItemAllocationWorkersBinding((LinearLayout) rootView, cbCheck, tvIdnum,
          tvWorkerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
