/*
 * Wraps the views of the list_item_notice_project layout, a check box and a project-name text view
 * under a LinearLayout root. Either inflate overload inflates the layout and hands the root to
 * bind, which looks up both children by id and builds the binding only when both exist; a missing
 * one ends in an exception instead.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListItemNoticeProjectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox cbCheck;

  public final TextView tvProjectname;

  private ListItemNoticeProjectBinding(LinearLayout rootView, CheckBox cbCheck,
      TextView tvProjectname) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.tvProjectname = tvProjectname;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemNoticeProjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemNoticeProjectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take layout params from it; the
    // one-argument overload passes null and false, so no params are generated.
    View root = inflater.inflate(R.layout.list_item_notice_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemNoticeProjectBinding bind(View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ListItemNoticeProjectBinding((LinearLayout) rootView, cbCheck, tvProjectname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
