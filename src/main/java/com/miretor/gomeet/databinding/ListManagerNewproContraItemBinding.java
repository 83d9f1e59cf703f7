/*
 * Binds the list_manager_newpro_contra_item row, whose only required child is the tv_manager_name
 * TextView under a LinearLayout root. inflate creates the tree, and bind checks that single id
 * before constructing the holder.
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

public final class ListManagerNewproContraItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvManagerName;

  private ListManagerNewproContraItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvManagerName) {
    this.rootView = rootView;
    this.tvManagerName = tvManagerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListManagerNewproContraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListManagerNewproContraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_manager_newpro_contra_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListManagerNewproContraItemBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block. The null check throws directly, so the error
    // path and the return are each reached by one branch.
    int id = R.id.tv_manager_name;
    TextView tvManagerName = rootView.findViewById(id);
    if (tvManagerName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout; any other root type throws ClassCastException here, after
    // the TextView was found.
    return new ListManagerNewproContraItemBinding((LinearLayout) rootView, tvManagerName);
  }
}
