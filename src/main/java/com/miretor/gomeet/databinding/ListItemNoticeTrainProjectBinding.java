/*
 * Wraps the views of the list_item_notice_train_project layout, a check box and a project-name
 * text view under a LinearLayout root. Inflation and binding run in one path: inflate creates the
 * view tree, bind finds the two children by id in a fixed order, and the first one that is absent
 * stops the lookup and raises an exception.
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

public final class ListItemNoticeTrainProjectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox cbCheck;

  public final TextView tvProjectname;

  private ListItemNoticeTrainProjectBinding(LinearLayout rootView,
      CheckBox cbCheck, TextView tvProjectname) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.tvProjectname = tvProjectname;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemNoticeTrainProjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemNoticeTrainProjectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; when attachToParent is true, addView below does it,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_notice_train_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemNoticeTrainProjectBinding bind(View rootView) {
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

      return new ListItemNoticeTrainProjectBinding((LinearLayout) rootView, cbCheck, tvProjectname);
    }
    // Lookups stop at the first miss, so if both views are absent, only cb_check is named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
