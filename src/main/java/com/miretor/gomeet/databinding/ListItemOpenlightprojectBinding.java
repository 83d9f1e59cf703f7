/*
 * Wraps the views of the list_item_openlightproject layout, an image view and a project-name text
 * view under a RelativeLayout root. The inflate overloads create the root and hand it to bind,
 * which looks up both children in order and builds the binding only when both are present; the
 * first one missing is reported through an exception.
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

public final class ListItemOpenlightprojectBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivbtnIosswitch;

  public final TextView tvProjectName;

  private ListItemOpenlightprojectBinding(RelativeLayout rootView,
      ImageView ivbtnIosswitch, TextView tvProjectName) {
    this.rootView = rootView;
    this.ivbtnIosswitch = ivbtnIosswitch;
    this.tvProjectName = tvProjectName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ListItemOpenlightprojectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemOpenlightprojectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root that parent's layout params; the
    // one-argument overload passes null, so none are made.
    View root = inflater.inflate(R.layout.list_item_openlightproject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemOpenlightprojectBinding bind(View rootView) {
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

      // The root must be a RelativeLayout for this cast to succeed; a different root type throws
      // ClassCastException here.
      return new ListItemOpenlightprojectBinding((RelativeLayout) rootView, ivbtnIosswitch,
          tvProjectName);
    }
    // With both views absent, the lookup stops at ivbtn_iosswitch, so only that id appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
