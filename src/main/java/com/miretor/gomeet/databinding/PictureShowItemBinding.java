/*
 * Binds picture_show_item, whose FrameLayout root is also exposed as item, to two ImageView
 * children. inflate delegates to bind, which finds delete, casts the root, then finds picture, so
 * the fields are filled in that order.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class PictureShowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final FrameLayout item;

  @NonNull
  public final ImageView picture;

  private PictureShowItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView delete,
      @NonNull FrameLayout item, @NonNull ImageView picture) {
    this.rootView = rootView;
    this.delete = delete;
    this.item = item;
    this.picture = picture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent-derived layout params but detached, and it is added to the
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.picture_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureShowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing delete view is reported first as
      // NullPointerException, while a root that is not a FrameLayout is only caught once delete
      // exists and before picture is checked.
      FrameLayout item = (FrameLayout) rootView;

      id = R.id.picture;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      // The root appears twice in the constructor call, once as the private root and once as item,
      // so both refer to the same FrameLayout.
      return new PictureShowItemBinding((FrameLayout) rootView, delete, item, picture);
    }
    // At this point id is either delete or picture, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
