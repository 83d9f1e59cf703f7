/*
 * Gives typed access to the list_receivenotice_item layout: a LinearLayout root and six TextViews.
 * Both inflate overloads finish in bind, which also accepts a view inflated elsewhere. bind looks
 * up the six ids in order and returns a binding only if every one is found. The first that is
 * absent ends the lookups and is named in the exception.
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

public final class ListReceivenoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvInvolveProject;

  @NonNull
  public final TextView tvName;

  /**
   * The only view here that list_newnotice_item's binding does not have. Its id, tv_point, is
   * looked up fourth in bind.
   */
  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that instances come only from bind, which guarantees all six TextViews were found
   * before any field is set.
   */
  private ListReceivenoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreateTime, @NonNull TextView tvInvolveProject, @NonNull TextView tvName,
      @NonNull TextView tvPoint, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvInvolveProject = tvInvolveProject;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReceivenoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent-less form. The root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReceivenoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the inflated root itself, which bind can cast. The
    // parent is still used to build layout params, and attaching, if requested, follows.
    View root = inflater.inflate(R.layout.list_receivenotice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReceivenoticeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before it runs, so after a break id holds exactly the id that
      // was just not found.
      id = R.id.tv_createTime;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_involveProject;
      TextView tvInvolveProject = rootView.findViewById(id);
      if (tvInvolveProject == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast fails with ClassCastException otherwise, even
      // though all six children were found.
      return new ListReceivenoticeItemBinding((LinearLayout) rootView, tvCreateTime,
          tvInvolveProject, tvName, tvPoint, tvTitle, tvType);
    }
    // For example, if tv_point is absent, tv_create_time, tv_involveProject and tv_name are found
    // first. id is left at R.id.tv_point, and the message carries its full resource name, while
    // tv_title and tv_type are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
