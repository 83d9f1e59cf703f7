/*
 * Wraps one inflated list_item_danger_areaname_edit layout and keeps direct references to its
 * editable new-name field and its old-name label. Both inflate overloads end in bind, and bind can
 * also take a view that was inflated elsewhere. bind resolves every child once, so later code
 * reads the fields instead of searching the view tree again.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListItemDangerAreanameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText tvNewName;

  @NonNull
  public final TextView tvOldName;

  private ListItemDangerAreanameEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText tvNewName, @NonNull TextView tvOldName) {
    this.rootView = rootView;
    this.tvNewName = tvNewName;
    this.tvOldName = tvOldName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDangerAreanameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDangerAreanameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which bind
    // needs. The parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.list_item_danger_areaname_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDangerAreanameEditBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_newName;
      EditText tvNewName = rootView.findViewById(id);
      if (tvNewName == null) {
        break missingId;
      }

      id = R.id.tv_oldName;
      TextView tvOldName = rootView.findViewById(id);
      if (tvOldName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ListItemDangerAreanameEditBinding((LinearLayout) rootView, tvNewName, tvOldName);
    }
    // id still holds the lookup that failed. For example, if tv_newName is found but tv_oldName is
    // not, the break leaves id at R.id.tv_oldName and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
