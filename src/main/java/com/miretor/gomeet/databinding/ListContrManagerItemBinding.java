/*
 * Binds a row layout whose LinearLayout root holds the tv_manager_info and tv_manager_name
 * TextViews. bind looks both up, info first. A missing one ends in a NullPointerException naming
 * it; otherwise the binding holds both for the caller to fill.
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

public final class ListContrManagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvManagerInfo;

  @NonNull
  public final TextView tvManagerName;

  private ListContrManagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvManagerInfo, @NonNull TextView tvManagerName) {
    this.rootView = rootView;
    this.tvManagerInfo = tvManagerInfo;
    this.tvManagerName = tvManagerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContrManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // caller must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContrManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_contr_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContrManagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_manager_info is checked before tv_manager_name, so if both are absent the message names
      // tv_manager_info.
      id = R.id.tv_manager_info;
      TextView tvManagerInfo = rootView.findViewById(id);
      if (tvManagerInfo == null) {
        break missingId;
      }

      id = R.id.tv_manager_name;
      TextView tvManagerName = rootView.findViewById(id);
      if (tvManagerName == null) {
        break missingId;
      }

      return new ListContrManagerItemBinding((LinearLayout) rootView, tvManagerInfo, tvManagerName);
    }
    // getResourceName throws Resources.NotFoundException for an ID the resources do not know. Here
    // id is only ever assigned from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
