/*
 * Wraps the views of the list_item_notice_worker layout, a check box, an image view and name and
 * projects text views, under a LinearLayout root. The inflate overloads create the root and pass
 * it to bind, which finds the four children by id in a fixed order and builds the binding only
 * when none is missing, so every public field is non-null once constructed.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListItemNoticeWorkerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox cbCheck;

  public final ImageView ivFace;

  public final TextView tvName;

  public final TextView tvProjects;

  private ListItemNoticeWorkerBinding(LinearLayout rootView, CheckBox cbCheck,
      ImageView ivFace, TextView tvName, TextView tvProjects) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivFace = ivFace;
    this.tvName = tvName;
    this.tvProjects = tvProjects;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemNoticeWorkerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemNoticeWorkerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView below does it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.list_item_notice_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemNoticeWorkerBinding bind(View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // Each lookup sets id before searching, so a break at any step leaves id naming exactly the
    // view that was absent.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_projects;
      TextView tvProjects = rootView.findViewById(id);
      if (tvProjects == null) {
        break missingId;
      }

      return new ListItemNoticeWorkerBinding((LinearLayout) rootView, cbCheck, ivFace, tvName,
          tvProjects);
    }
    // Only the first miss is reported: if iv_face and tv_projects are both absent, the lookup
    // stops at iv_face and the message names it alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
