/*
 * Binds one inflated list_item_dangerplace_workers row and exposes its three text views: contract
 * name, name and sign time. inflate creates the view tree and hands it to bind, or a caller calls
 * bind directly on an existing view. bind looks up the children in a fixed order and either
 * returns a fully populated binding or throws, so a returned instance never holds a null child.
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

public final class ListItemDangerplaceWorkersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSigntime;

  private ListItemDangerplaceWorkersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContractName, @NonNull TextView tvName, @NonNull TextView tvSigntime) {
    this.rootView = rootView;
    this.tvContractName = tvContractName;
    this.tvName = tvName;
    this.tvSigntime = tvSigntime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDangerplaceWorkersBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDangerplaceWorkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the row's own root. It is
    // attached to parent afterwards only if the caller asked.
    View root = inflater.inflate(R.layout.list_item_dangerplace_workers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDangerplaceWorkersBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // The lookups run in the order contract name, name, sign time, and the first miss stops the
    // rest.
    missingId: {
      id = R.id.tv_contractName;
      TextView tvContractName = rootView.findViewById(id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_signtime;
      TextView tvSigntime = rootView.findViewById(id);
      if (tvSigntime == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new ListItemDangerplaceWorkersBinding((LinearLayout) rootView, tvContractName, tvName,
          tvSigntime);
    }
    // For example, if tv_contractName and tv_name are found but tv_signtime is missing, id was
    // last set to R.id.tv_signtime. getResourceName turns it into a name of the form
    // package:id/tv_signtime, which the exception message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
