/*
 * Binds image_name_nextstep to two ImageViews (image and ivArrow), a TextView name, and its
 * LinearLayout root, which is also exposed as item. bind finds the three children by ID in a fixed
 * order and either builds the holder or throws naming the first absent ID. inflate is a wrapper
 * that creates the tree from the layout resource and then calls bind.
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

public final class ImageNameNextstepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView name;

  private ImageNameNextstepBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout item, @NonNull ImageView ivArrow, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.ivArrow = ivArrow;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageNameNextstepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageNameNextstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so bind receives this layout's root.
    // addView below attaches it when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.image_name_nextstep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageNameNextstepBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, a layout without iv_arrow reports iv_arrow, even though image was found first.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // item is the root itself rather than a child, so it needs no ID check. A non-LinearLayout
      // root throws ClassCastException here.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ImageNameNextstepBinding((LinearLayout) rootView, image, item, ivArrow, name);
    }
    // Only a break reaches this point, and the thrown message carries the resource name of the
    // unresolved ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
