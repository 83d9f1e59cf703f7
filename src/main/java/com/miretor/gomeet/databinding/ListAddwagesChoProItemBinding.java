/*
 * Binds list_addwages_cho_pro_item, a RelativeLayout holding one text view, tv_projectname.
 * inflate builds the tree and hands it to bind, which finds that view or throws a
 * NullPointerException naming the ID.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListAddwagesChoProItemBinding implements ViewBinding {
  /**
   * Root cast to RelativeLayout in bind; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvProjectname;

  private ListAddwagesChoProItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddwagesChoProItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddwagesChoProItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does, and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_addwages_cho_pro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddwagesChoProItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean tv_projectname is absent.
    missingId: {
      id = R.id.tv_projectname;
      TextView tvProjectname = (TextView) rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      // The cast of the root fails with ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new ListAddwagesChoProItemBinding((RelativeLayout) rootView, tvProjectname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
