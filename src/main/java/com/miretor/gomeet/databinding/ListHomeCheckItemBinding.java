/*
 * Holds an inflated list_home_check_item row with references to its three text views. inflate
 * creates the view tree and hands it to bind, which looks the views up in a fixed order and builds
 * the binding only when all three exist. The order matters only on failure, because the first
 * absent id is the one reported.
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

public final class ListHomeCheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHomeCheckName;

  @NonNull
  public final TextView tvHomeCheckSignmode;

  @NonNull
  public final TextView tvHomeCheckState;

  private ListHomeCheckItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHomeCheckName, @NonNull TextView tvHomeCheckSignmode,
      @NonNull TextView tvHomeCheckState) {
    this.rootView = rootView;
    this.tvHomeCheckName = tvHomeCheckName;
    this.tvHomeCheckSignmode = tvHomeCheckSignmode;
    this.tvHomeCheckState = tvHomeCheckState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHomeCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so the caller sets
    // them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHomeCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_home_check_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHomeCheckItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return straight to the throw below, with id still holding the missing
    // view's id.
    missingId: {
      id = R.id.tv_home_check_name;
      TextView tvHomeCheckName = (TextView) rootView.findViewById(id);
      if (tvHomeCheckName == null) {
        break missingId;
      }

      id = R.id.tv_home_check_signmode;
      TextView tvHomeCheckSignmode = (TextView) rootView.findViewById(id);
      if (tvHomeCheckSignmode == null) {
        break missingId;
      }

      id = R.id.tv_home_check_state;
      TextView tvHomeCheckState = (TextView) rootView.findViewById(id);
      if (tvHomeCheckState == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new ListHomeCheckItemBinding((LinearLayout) rootView, tvHomeCheckName,
          tvHomeCheckSignmode, tvHomeCheckState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
