/*
 * Binds one inflated list_item_dustnoise row, exposing an icon, a title and a value text view.
 * inflate builds the tree from the layout resource and calls bind. bind can also wrap an existing
 * view, and it returns only when all three children are present.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListItemDustnoiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The icon is held as a plain ImageView. Setting an image is left to the caller.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ListItemDustnoiseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDustnoiseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is inflated detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDustnoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that inflate returns the row root that bind expects.
    View root = inflater.inflate(R.layout.list_item_dustnoise, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDustnoiseBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A different root type throws ClassCastException.
      return new ListItemDustnoiseBinding((LinearLayout) rootView, ivIcon, tvTitle, tvValue);
    }
    // For example, if iv_icon and tv_title are found but tv_value is absent, the break leaves id
    // at R.id.tv_value and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
