/*
 * Holds the eight child views of the contract_worker_item layout: text views, an image, a
 * RelativeLayout item, a FrameLayout and a LinearLayout. Either inflate overload creates the tree
 * and passes it to bind. bind can also wrap a tree inflated elsewhere. bind looks up each id in a
 * fixed order and constructs the holder only after all eight are found; the first missing one
 * aborts with a NullPointerException naming it.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ContractWorkerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstStatus;

  @NonNull
  public final TextView idNumber;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView secondStatus;

  /**
   * A FrameLayout container; bind looks it up as FrameLayout, so the layout element must be of
   * that type or a subtype.
   */
  @NonNull
  public final FrameLayout statusFrame;

  /**
   * A LinearLayout rather than a TextView, unlike firstStatus and secondStatus, so it is typed to
   * match what bind looks up.
   */
  @NonNull
  public final LinearLayout thirdStatus;

  @NonNull
  public final TextView workerName;

  private ContractWorkerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstStatus, @NonNull TextView idNumber, @NonNull ImageView image,
      @NonNull RelativeLayout item, @NonNull TextView secondStatus,
      @NonNull FrameLayout statusFrame, @NonNull LinearLayout thirdStatus,
      @NonNull TextView workerName) {
    this.rootView = rootView;
    this.firstStatus = firstStatus;
    this.idNumber = idNumber;
    this.image = image;
    this.item = item;
    this.secondStatus = secondStatus;
    this.statusFrame = statusFrame;
    this.thirdStatus = thirdStatus;
    this.workerName = workerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractWorkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, giving a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractWorkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the addView call below does it when requested. That
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.contract_worker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractWorkerItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.firstStatus;
      TextView firstStatus = rootView.findViewById(R.id.firstStatus);
      if (firstStatus == null) {
        break missingId;
      }

      id = R.id.idNumber;
      TextView idNumber = rootView.findViewById(R.id.idNumber);
      if (idNumber == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = rootView.findViewById(R.id.item);
      if (item == null) {
        break missingId;
      }

      id = R.id.secondStatus;
      TextView secondStatus = rootView.findViewById(R.id.secondStatus);
      if (secondStatus == null) {
        break missingId;
      }

      id = R.id.statusFrame;
      FrameLayout statusFrame = rootView.findViewById(R.id.statusFrame);
      if (statusFrame == null) {
        break missingId;
      }

      // thirdStatus is looked up as a LinearLayout; if the layout declares another type under this
      // id, the assignment fails with ClassCastException instead of taking the missing-view path.
      id = R.id.thirdStatus;
      LinearLayout thirdStatus = rootView.findViewById(R.id.thirdStatus);
      if (thirdStatus == null) {
        break missingId;
      }

      id = R.id.workerName;
      TextView workerName = rootView.findViewById(R.id.workerName);
      if (workerName == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the root is cast to LinearLayout,
      // which throws if the layout's root is another type.
      return new ContractWorkerItemBinding((LinearLayout) rootView, firstStatus, idNumber, image,
          item, secondStatus, statusFrame, thirdStatus, workerName);
    }
    // The id left over from the last assignment is the one that failed, because each id is set
    // before its lookup and no later lookups run after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
