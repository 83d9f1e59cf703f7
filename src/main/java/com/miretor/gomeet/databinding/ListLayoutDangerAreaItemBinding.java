/*
 * Binds the list_layout_danger_area_item row, exposing a LinearLayout named linList and two
 * TextViews alongside the root. inflate builds the tree and bind validates it. bind checks
 * lin_list, tv_onclick and tv_projectname in that order and throws a NullPointerException naming
 * the first one missing.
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

public final class ListLayoutDangerAreaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linList;

  @NonNull
  public final TextView tvOnclick;

  @NonNull
  public final TextView tvProjectname;

  private ListLayoutDangerAreaItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linList, @NonNull TextView tvOnclick, @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.linList = linList;
    this.tvOnclick = tvOnclick;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutDangerAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is created detached, and the caller adds it
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutDangerAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Inflating detached and calling addView
    // afterwards means bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.list_layout_danger_area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutDangerAreaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lin_list;
      LinearLayout linList = rootView.findViewById(id);
      if (linList == null) {
        break missingId;
      }

      id = R.id.tv_onclick;
      TextView tvOnclick = rootView.findViewById(id);
      if (tvOnclick == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      // rootView is cast, not looked up, and that same object is what getRoot returns.
      return new ListLayoutDangerAreaItemBinding((LinearLayout) rootView, linList, tvOnclick,
          tvProjectname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
