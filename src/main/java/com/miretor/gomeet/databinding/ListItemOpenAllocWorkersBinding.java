/*
 * Wraps the views of the list_item_open_alloc_workers layout, an image view and a project-name
 * text view under a RelativeLayout root. Both inflate overloads end in bind, which finds the two
 * children by id and returns a binding holding them; if either is missing, it throws with that
 * view's resource name instead.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListItemOpenAllocWorkersBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivbtnIosswitch;

  public final TextView tvProjectName;

  private ListItemOpenAllocWorkersBinding(RelativeLayout rootView,
      ImageView ivbtnIosswitch, TextView tvProjectName) {
    this.rootView = rootView;
    this.ivbtnIosswitch = ivbtnIosswitch;
    this.tvProjectName = tvProjectName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ListItemOpenAllocWorkersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemOpenAllocWorkersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root; attaching happens through addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_open_alloc_workers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemOpenAllocWorkersBinding bind(View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.ivbtn_iosswitch;
      ImageView ivbtnIosswitch = rootView.findViewById(id);
      if (ivbtnIosswitch == null) {
        break missingId;
      }

      id = R.id.tv_projectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      // Unlike the check-box list items, this layout's root is cast to RelativeLayout; any other
      // root type throws ClassCastException.
      return new ListItemOpenAllocWorkersBinding((RelativeLayout) rootView, ivbtnIosswitch,
          tvProjectName);
    }
    // If ivbtn_iosswitch is found but tv_projectName is not, id holds R.id.tv_projectName here, so
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
