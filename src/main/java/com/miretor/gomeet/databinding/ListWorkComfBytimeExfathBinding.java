/*
 * Wraps the list_work_comf_bytime_exfath layout in a holder that exposes its checkbox and three
 * text views. Both inflate overloads inflate the layout and hand the result to bind. bind looks up
 * each view by ID under the root and calls the private constructor only after every lookup has
 * succeeded. A missing view makes bind throw a NullPointerException carrying that ID's resource
 * name, so a holder is never built with a null field.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListWorkComfBytimeExfathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbListWorkcomfCheck;

  @NonNull
  public final TextView tvListWorkcomfDate;

  @NonNull
  public final TextView tvListWorkcomfMpaymoney;

  @NonNull
  public final TextView tvListWorkcomfName;

  private ListWorkComfBytimeExfathBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbListWorkcomfCheck, @NonNull TextView tvListWorkcomfDate,
      @NonNull TextView tvListWorkcomfMpaymoney, @NonNull TextView tvListWorkcomfName) {
    this.rootView = rootView;
    this.cbListWorkcomfCheck = cbListWorkcomfCheck;
    this.tvListWorkcomfDate = tvListWorkcomfDate;
    this.tvListWorkcomfMpaymoney = tvListWorkcomfMpaymoney;
    this.tvListWorkcomfName = tvListWorkcomfName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkComfBytimeExfathBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not resolved against a
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkComfBytimeExfathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent; parent only shapes layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.list_work_comf_bytime_exfath, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkComfBytimeExfathBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first view not found,
    // checked in the order checkbox, date, mpaymoney, name.
    missingId: {
      id = R.id.cb_list_workcomf_check;
      CheckBox cbListWorkcomfCheck = rootView.findViewById(id);
      if (cbListWorkcomfCheck == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_date;
      TextView tvListWorkcomfDate = rootView.findViewById(id);
      if (tvListWorkcomfDate == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_mpaymoney;
      TextView tvListWorkcomfMpaymoney = rootView.findViewById(id);
      if (tvListWorkcomfMpaymoney == null) {
        break missingId;
      }

      id = R.id.tv_list_workcomf_name;
      TextView tvListWorkcomfName = rootView.findViewById(id);
      if (tvListWorkcomfName == null) {
        break missingId;
      }

      return new ListWorkComfBytimeExfathBinding((LinearLayout) rootView, cbListWorkcomfCheck,
          tvListWorkcomfDate, tvListWorkcomfMpaymoney, tvListWorkcomfName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
