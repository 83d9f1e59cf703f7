/*
 * Binds one inflated list_item_dangerplace_workers_bycontra row and exposes its contract name,
 * sign time and type text views. It follows the same inflate-then-bind path as the other row
 * bindings. bind returns an instance only when all three children exist; otherwise it throws.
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

public final class ListItemDangerplaceWorkersBycontraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvSigntime;

  @NonNull
  public final TextView tvType;

  private ListItemDangerplaceWorkersBycontraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContractName, @NonNull TextView tvSigntime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvContractName = tvContractName;
    this.tvSigntime = tvSigntime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDangerplaceWorkersBycontraBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDangerplaceWorkersBycontraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.list_item_dangerplace_workers_bycontra, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDangerplaceWorkersBycontraBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The ID constants tv_contractName and tv_signtime are also used by the workers row binding.
      // Each lookup searches only within this rootView, so the two layouts do not interfere.
      id = R.id.tv_contractName;
      TextView tvContractName = rootView.findViewById(id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_signtime;
      TextView tvSigntime = rootView.findViewById(id);
      if (tvSigntime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ListItemDangerplaceWorkersBycontraBinding((LinearLayout) rootView, tvContractName,
          tvSigntime, tvType);
    }
    // Reached only through a break, with id set to whichever of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
