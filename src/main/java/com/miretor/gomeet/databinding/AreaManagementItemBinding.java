/*
 * Binds the area_management_item layout, whose root is the item and whose only required child is
 * textView. inflate produces the tree and hands it to bind, which needs no labelled block because
 * there is a single lookup to check.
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

public final class AreaManagementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView textView;

  private AreaManagementItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.item = item;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.area_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaManagementItemBinding bind(@NonNull View rootView) {
    // The cast runs before textView is looked up, so a root that is not a LinearLayout fails with
    // ClassCastException even when textView is also missing.
    LinearLayout item = (LinearLayout) rootView;

    int id = R.id.textView;
    TextView textView = rootView.findViewById(id);
    if (textView == null) {
      // The message names the resource in package:type/entry form, ending here with id/textView.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AreaManagementItemBinding((LinearLayout) rootView, item, textView);
  }
}
