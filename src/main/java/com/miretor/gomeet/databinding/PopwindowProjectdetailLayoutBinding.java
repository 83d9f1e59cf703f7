/*
 * Binds popwindow_projectdetail_layout, a LinearLayout root, to three TextView children. inflate
 * produces the tree and hands it to bind. bind looks up each id in the order the fields are
 * declared and throws on the first one that is absent. The result is an immutable holder whose
 * root is reachable only through getRoot.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class PopwindowProjectdetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEndprojectdivder;

  @NonNull
  public final TextView tvbtnAcceptProjectModify;

  @NonNull
  public final TextView tvbtnAcceptProjectState;

  /**
   * Invoked solely by bind after all three views were found, so none of these parameters is ever
   * null.
   */
  private PopwindowProjectdetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEndprojectdivder, @NonNull TextView tvbtnAcceptProjectModify,
      @NonNull TextView tvbtnAcceptProjectState) {
    this.rootView = rootView;
    this.tvEndprojectdivder = tvEndprojectdivder;
    this.tvbtnAcceptProjectModify = tvbtnAcceptProjectModify;
    this.tvbtnAcceptProjectState = tvbtnAcceptProjectState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowProjectdetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowProjectdetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is this layout's own root. The later
    // addView is the only attachment step.
    View root = inflater.inflate(R.layout.popwindow_projectdetail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowProjectdetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three lookups run in this order, so if more than one view is absent, the first is the
      // one reported.
      id = R.id.tv_endprojectdivder;
      TextView tvEndprojectdivder = rootView.findViewById(id);
      if (tvEndprojectdivder == null) {
        break missingId;
      }

      id = R.id.tvbtn_accept_project_modify;
      TextView tvbtnAcceptProjectModify = rootView.findViewById(id);
      if (tvbtnAcceptProjectModify == null) {
        break missingId;
      }

      id = R.id.tvbtn_accept_project_state;
      TextView tvbtnAcceptProjectState = rootView.findViewById(id);
      if (tvbtnAcceptProjectState == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after all three children resolve.
      return new PopwindowProjectdetailLayoutBinding((LinearLayout) rootView, tvEndprojectdivder,
          tvbtnAcceptProjectModify, tvbtnAcceptProjectState);
    }
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.miretor.gomeet:id/tv_endprojectdivder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
