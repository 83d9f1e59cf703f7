/*
 * Holds the views of the list_newnotice_item layout: a LinearLayout root and five TextViews. Both
 * inflate overloads end in bind, and a caller with an already inflated view can call bind
 * directly. bind looks up each TextView by id in a fixed order and builds an instance only when
 * all five are found. Otherwise it throws and names the first id it could not find.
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

public final class ListNewnoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvInvolveProject;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only way to get an instance, and every field is set once to a view
   * bind has already checked is present.
   */
  private ListNewnoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreateTime, @NonNull TextView tvInvolveProject, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvInvolveProject = tvInvolveProject;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNewnoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not added
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNewnoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the item's own root, which bind needs.
    // If it attached, inflate would return the parent instead. The parent still supplies layout
    // params, and adding the view is done separately below.
    View root = inflater.inflate(R.layout.list_newnotice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNewnoticeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ListNewnoticeItemBinding((LinearLayout) rootView, tvCreateTime, tvInvolveProject,
          tvName, tvTitle, tvType);
    }
    // For example, if only tv_name is absent, the first two lookups succeed and id stays at
    // R.id.tv_name. The message then ends with that id's full package:type/entry name, and
    // tv_title and tv_type are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
