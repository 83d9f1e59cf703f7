/*
 * Binds the five child views of the contract_team_manager_item layout: an image, an item container
 * and three text views. Callers get an instance from either inflate overload or by passing an
 * already inflated root to bind. bind checks each id in a fixed order and stops at the first one
 * it cannot find, turning that id into a readable resource name for the exception. When every
 * lookup succeeds, the root is cast to LinearLayout and stored with the children.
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

public final class ContractTeamManagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * In this layout item is a LinearLayout, whereas ContractManagerItemBinding looks up an id of
   * the same name as a RelativeLayout. A layout change must keep the type that bind expects.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final TextView vailStatus;

  @NonNull
  public final TextView waitSignNumber;

  private ContractTeamManagerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout item, @NonNull TextView managerName, @NonNull TextView vailStatus,
      @NonNull TextView waitSignNumber) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.managerName = managerName;
    this.vailStatus = vailStatus;
    this.waitSignNumber = waitSignNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractTeamManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent and does not attach; the result must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractTeamManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, addView does the
    // attaching, so a null parent with true would fail there.
    View root = inflater.inflate(R.layout.contract_team_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractTeamManagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = rootView.findViewById(R.id.item);
      if (item == null) {
        break missingId;
      }

      id = R.id.managerName;
      TextView managerName = rootView.findViewById(R.id.managerName);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.vailStatus;
      TextView vailStatus = rootView.findViewById(R.id.vailStatus);
      if (vailStatus == null) {
        break missingId;
      }

      id = R.id.wait_sign_number;
      TextView waitSignNumber = rootView.findViewById(R.id.wait_sign_number);
      if (waitSignNumber == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout; a different root type throws
      // ClassCastException instead of returning.
      return new ContractTeamManagerItemBinding((LinearLayout) rootView, image, item, managerName,
          vailStatus, waitSignNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
