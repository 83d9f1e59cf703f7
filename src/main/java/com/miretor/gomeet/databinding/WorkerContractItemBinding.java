/*
 * Binds the worker_contract_item layout, a LinearLayout root holding a RelativeLayout item, an
 * ImageView, a FrameLayout, a nested LinearLayout and six TextViews, to typed final fields.
 * inflate builds the tree and delegates to bind, which finds all ten children by id in a fixed
 * order and constructs the binding through the private constructor. Here item is a child found by
 * id rather than the root, so getRoot and item return different views.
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

public final class WorkerContractItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contractName;

  @NonNull
  public final TextView firstStatus;

  @NonNull
  public final TextView firstStatusSign;

  @NonNull
  public final ImageView image;

  /**
   * A RelativeLayout inside the root, looked up by R.id.item; it is a different object from
   * rootView.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView secondStatus;

  @NonNull
  public final TextView secondStatusSign;

  @NonNull
  public final TextView signTime;

  @NonNull
  public final FrameLayout statusFrame;

  /**
   * Declared as LinearLayout, unlike firstStatus and secondStatus, which are TextViews.
   */
  @NonNull
  public final LinearLayout thirdStatus;

  private WorkerContractItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contractName,
      @NonNull TextView firstStatus, @NonNull TextView firstStatusSign, @NonNull ImageView image,
      @NonNull RelativeLayout item, @NonNull TextView secondStatus,
      @NonNull TextView secondStatusSign, @NonNull TextView signTime,
      @NonNull FrameLayout statusFrame, @NonNull LinearLayout thirdStatus) {
    this.rootView = rootView;
    this.contractName = contractName;
    this.firstStatus = firstStatus;
    this.firstStatusSign = firstStatusSign;
    this.image = image;
    this.item = item;
    this.secondStatus = secondStatus;
    this.secondStatusSign = secondStatusSign;
    this.signTime = signTime;
    this.statusFrame = statusFrame;
    this.thirdStatus = thirdStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkerContractItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkerContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added to parent afterwards only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.worker_contract_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkerContractItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ten lookups run in field order, with id set before each, so a break reports the first absent
    // child; for example, a missing signTime is reported after seven successful lookups.
    missingId: {
      id = R.id.contractName;
      TextView contractName = rootView.findViewById(id);
      if (contractName == null) {
        break missingId;
      }

      id = R.id.firstStatus;
      TextView firstStatus = rootView.findViewById(id);
      if (firstStatus == null) {
        break missingId;
      }

      id = R.id.firstStatusSign;
      TextView firstStatusSign = rootView.findViewById(id);
      if (firstStatusSign == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // item is resolved like any other child, so its id is assigned and checked, and a root that
      // lacks it throws with the name of R.id.item.
      id = R.id.item;
      RelativeLayout item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.secondStatus;
      TextView secondStatus = rootView.findViewById(id);
      if (secondStatus == null) {
        break missingId;
      }

      id = R.id.secondStatusSign;
      TextView secondStatusSign = rootView.findViewById(id);
      if (secondStatusSign == null) {
        break missingId;
      }

      id = R.id.signTime;
      TextView signTime = rootView.findViewById(id);
      if (signTime == null) {
        break missingId;
      }

      id = R.id.statusFrame;
      FrameLayout statusFrame = rootView.findViewById(id);
      if (statusFrame == null) {
        break missingId;
      }

      id = R.id.thirdStatus;
      LinearLayout thirdStatus = rootView.findViewById(id);
      if (thirdStatus == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children are found; a root that is not a
      // LinearLayout then fails with ClassCastException.
      return new WorkerContractItemBinding((LinearLayout) rootView, contractName, firstStatus,
          firstStatusSign, image, item, secondStatus, secondStatusSign, signTime, statusFrame,
          thirdStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
