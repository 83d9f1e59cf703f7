/*
 * Binds one inflated list_item_defaut_sigletext_arrow row, whose root is a RelativeLayout holding
 * a single value text view. inflate builds the view and passes it to bind. bind either returns the
 * binding or throws if that one child is absent.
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

public final class ListItemDefautSigletextArrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvValue;

  private ListItemDefautSigletextArrowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvValue) {
    // Both references are final and set only here, so a binding always points at the same views.
    this.rootView = rootView;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDefautSigletextArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDefautSigletextArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the return value is the row root. Attaching is handled separately below.
    View root = inflater.inflate(R.layout.list_item_defaut_sigletext_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDefautSigletextArrowBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this one casts the root to RelativeLayout. Any
      // other root type throws ClassCastException.
      return new ListItemDefautSigletextArrowBinding((RelativeLayout) rootView, tvValue);
    }
    // With only one lookup, id can only be R.id.tv_value here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
