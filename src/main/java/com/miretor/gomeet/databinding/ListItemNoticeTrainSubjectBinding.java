/*
 * Wraps the views of the list_item_notice_train_subject layout, a check box and a name text view
 * under a LinearLayout root. The inflate overloads produce the root and pass it to bind, which
 * checks the two required children in order and either returns a binding holding both or throws
 * with the missing id's resource name.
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

public final class ListItemNoticeTrainSubjectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox cbCheck;

  public final TextView tvName;

  private ListItemNoticeTrainSubjectBinding(LinearLayout rootView,
      CheckBox cbCheck, TextView tvName) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemNoticeTrainSubjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemNoticeTrainSubjectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root that parent's layout params; with
    // a null parent none are made.
    View root = inflater.inflate(R.layout.list_item_notice_train_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemNoticeTrainSubjectBinding bind(View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // A break out of this labeled block jumps past the return straight to the error path, with id
    // left at the view that failed.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ListItemNoticeTrainSubjectBinding((LinearLayout) rootView, cbCheck, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
