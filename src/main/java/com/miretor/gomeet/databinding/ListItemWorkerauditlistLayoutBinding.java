/*
 * Binds a list_item_workerauditlist_layout row, a CheckBox and a TextView under a LinearLayout
 * root. Inflation goes through bind, which looks up the checkbox first and then the text view, and
 * either returns the holder or throws naming the first id not found.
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

public final class ListItemWorkerauditlistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, so every caller shares this one CheckBox reference for reading or setting
   * its checked state for as long as the holder exists.
   */
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final TextView tvContent;

  private ListItemWorkerauditlistLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWorkerauditlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWorkerauditlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_workerauditlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWorkerauditlistLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ListItemWorkerauditlistLayoutBinding((LinearLayout) rootView, cbCheck, tvContent);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view; for example, it names the tv_content entry when only the checkbox was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
