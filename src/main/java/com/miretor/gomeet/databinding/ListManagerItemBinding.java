/*
 * Binds the list_manager_item row, a CheckBox, an ImageView and three TextViews under a
 * LinearLayout root. The inflate overloads create the tree from R.layout.list_manager_item and
 * pass it to bind. bind resolves cb_manager_item, iv_leader, tv_manager_info, tv_manager_name and
 * tv_manager_proname in that order. Only when all five are found does bind call the private
 * constructor; otherwise it throws, naming the first absent id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListManagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final reference to the row's CheckBox. Its checked state lives in the view itself, and this
   * holder keeps no separate flag for it.
   */
  @NonNull
  public final CheckBox cbManagerItem;

  @NonNull
  public final ImageView ivLeader;

  @NonNull
  public final TextView tvManagerInfo;

  @NonNull
  public final TextView tvManagerName;

  @NonNull
  public final TextView tvManagerProname;

  private ListManagerItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbManagerItem,
      @NonNull ImageView ivLeader, @NonNull TextView tvManagerInfo, @NonNull TextView tvManagerName,
      @NonNull TextView tvManagerProname) {
    this.rootView = rootView;
    this.cbManagerItem = cbManagerItem;
    this.ivLeader = ivLeader;
    this.tvManagerInfo = tvManagerInfo;
    this.tvManagerName = tvManagerName;
    this.tvManagerProname = tvManagerProname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListManagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are checked in the order the constructor takes them, and that order decides which
      // id the exception names when more than one is absent.
      id = R.id.cb_manager_item;
      CheckBox cbManagerItem = rootView.findViewById(id);
      if (cbManagerItem == null) {
        break missingId;
      }

      id = R.id.iv_leader;
      ImageView ivLeader = rootView.findViewById(id);
      if (ivLeader == null) {
        break missingId;
      }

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

      id = R.id.tv_manager_proname;
      TextView tvManagerProname = rootView.findViewById(id);
      if (tvManagerProname == null) {
        break missingId;
      }

      return new ListManagerItemBinding((LinearLayout) rootView, cbManagerItem, ivLeader,
          tvManagerInfo, tvManagerName, tvManagerProname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
