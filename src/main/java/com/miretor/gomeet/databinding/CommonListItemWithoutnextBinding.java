/*
 * Binds the common_list_item_withoutnext layout the same way as the plain list item binding: one
 * TextView with ID item under a LinearLayout root, looked up by bind after inflate builds the
 * tree, with a NullPointerException naming the ID if it is absent.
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

public final class CommonListItemWithoutnextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView item;

  private CommonListItemWithoutnextBinding(@NonNull LinearLayout rootView, @NonNull TextView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListItemWithoutnextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListItemWithoutnextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_list_item_withoutnext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListItemWithoutnextBinding bind(@NonNull View rootView) {
    int id = R.id.item;
    // findViewById also checks the root itself, and a view of a non-TextView type under this ID
    // throws ClassCastException on assignment.
    TextView item = rootView.findViewById(id);
    if (item == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CommonListItemWithoutnextBinding((LinearLayout) rootView, item);
  }
}
