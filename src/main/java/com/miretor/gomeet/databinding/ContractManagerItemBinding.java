/*
 * Gives typed access to the four child views of the contract_manager_item layout: an image, an
 * item container and two text views. The single-argument inflate delegates to the three-argument
 * one, which inflates the layout and then calls bind. bind searches the root for each id in order
 * and constructs the holder only when every view is present; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ContractManagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Here item is a RelativeLayout; bind looks it up with that type.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final TextView waitSignNumber;

  private ContractManagerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout item, @NonNull TextView managerName,
      @NonNull TextView waitSignNumber) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.managerName = managerName;
    this.waitSignNumber = waitSignNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the tree is built without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent directly; addView does that step afterward. So parent
    // must not be null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.contract_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractManagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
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

      id = R.id.managerName;
      TextView managerName = rootView.findViewById(R.id.managerName);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.wait_sign_number;
      TextView waitSignNumber = rootView.findViewById(R.id.wait_sign_number);
      if (waitSignNumber == null) {
        break missingId;
      }

      return new ContractManagerItemBinding((LinearLayout) rootView, image, item, managerName,
          waitSignNumber);
    }
    // For example, with only wait_sign_number missing, the first three lookups pass, id ends as
    // R.id.wait_sign_number, and the thrown message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
