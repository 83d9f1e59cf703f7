/*
 * Wraps the views of the list_item_notice_contractor layout, a check box and a name text view
 * under a LinearLayout root. Both inflate overloads end in bind, which finds each child by id and
 * returns a binding only when every one is present; otherwise it throws, so a caller never gets a
 * null field.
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

public final class ListItemNoticeContractorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox cbCheck;

  public final TextView tvName;

  private ListItemNoticeContractorBinding(LinearLayout rootView, CheckBox cbCheck,
      TextView tvName) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemNoticeContractorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemNoticeContractorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching is left to addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_notice_contractor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemNoticeContractorBinding bind(View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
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

      return new ListItemNoticeContractorBinding((LinearLayout) rootView, cbCheck, tvName);
    }
    // If cb_check is found but tv_name is not, id still holds R.id.tv_name at the break, so the
    // message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
