/*
 * Gives typed access to the grid_item layout, a RelativeLayout root holding an ImageView and an
 * ImageButton. Callers go through inflate or bind. bind resolves both children and throws a
 * NullPointerException naming the first one not found. The result keeps them in final fields next
 * to the root returned by getRoot.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class GridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idItemImage;

  @NonNull
  public final ImageButton idItemSelect;

  private GridItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idItemImage,
      @NonNull ImageButton idItemSelect) {
    this.rootView = rootView;
    this.idItemImage = idItemImage;
    this.idItemSelect = idItemSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated detached and then added by hand, so the value of attachToParent
    // never changes how the inflater itself treats parent.
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_item_image;
      ImageView idItemImage = rootView.findViewById(id);
      if (idItemImage == null) {
        break missingId;
      }

      id = R.id.id_item_select;
      ImageButton idItemSelect = rootView.findViewById(id);
      if (idItemSelect == null) {
        break missingId;
      }

      // If the grid_item root is not a RelativeLayout, this cast throws ClassCastException after
      // both lookups have already succeeded.
      return new GridItemBinding((RelativeLayout) rootView, idItemImage, idItemSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
