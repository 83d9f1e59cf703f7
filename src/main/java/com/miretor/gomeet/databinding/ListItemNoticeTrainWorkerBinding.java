/*
 * Wraps the views of the list_item_notice_train_worker layout, a check box and contractor-name and
 * worker-name text views under a LinearLayout root. Both inflate overloads end in bind, which
 * searches the root and its descendants for the three ids one after another. Only when all three
 * are found does it build the binding; the first missing id instead becomes an exception message.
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

public final class ListItemNoticeTrainWorkerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox cbCheck;

  public final TextView tvContractorname;

  public final TextView tvWorkername;

  private ListItemNoticeTrainWorkerBinding(LinearLayout rootView,
      CheckBox cbCheck, TextView tvContractorname,
      TextView tvWorkername) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.tvContractorname = tvContractorname;
    this.tvWorkername = tvWorkername;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemNoticeTrainWorkerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemNoticeTrainWorkerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_notice_train_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemNoticeTrainWorkerBinding bind(View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // Checks run in the order cb_check, tv_contractorname, tv_workername; any break leaves id on
    // the view just looked up.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.tv_contractorname;
      TextView tvContractorname = rootView.findViewById(id);
      if (tvContractorname == null) {
        break missingId;
      }

      id = R.id.tv_workername;
      TextView tvWorkername = rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      return new ListItemNoticeTrainWorkerBinding((LinearLayout) rootView, cbCheck,
          tvContractorname, tvWorkername);
    }
    // With cb_check and tv_contractorname found but tv_workername absent, id is R.id.tv_workername
    // here, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
