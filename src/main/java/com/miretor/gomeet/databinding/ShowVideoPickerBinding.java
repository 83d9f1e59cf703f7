/*
 * Gives typed access to the show_video_picker layout, a FrameLayout root holding three image
 * views. inflate builds the tree and then calls bind, which looks up delete, imageView and
 * video_picture in that order and throws on the first one missing. Because bind returns only after
 * every lookup succeeds, each field of a built instance is non-null. The item field holds the root
 * itself, so it and getRoot are the same object.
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

public final class ShowVideoPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView imageView;

  /**
   * Set from the root in bind, with no lookup of its own.
   */
  @NonNull
  public final FrameLayout item;

  @NonNull
  public final ImageView videoPicture;

  private ShowVideoPickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView imageView, @NonNull FrameLayout item, @NonNull ImageView videoPicture) {
    this.rootView = rootView;
    this.delete = delete;
    this.imageView = imageView;
    this.item = item;
    this.videoPicture = videoPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowVideoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below is the only attach step, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.show_video_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowVideoPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This cast happens between two lookups, so a root that is not a FrameLayout fails here with
      // ClassCastException after delete and imageView have already been found.
      FrameLayout item = (FrameLayout) rootView;

      // The id is video_picture, while the field is videoPicture.
      id = R.id.video_picture;
      ImageView videoPicture = rootView.findViewById(id);
      if (videoPicture == null) {
        break missingId;
      }

      return new ShowVideoPickerBinding((FrameLayout) rootView, delete, imageView, item,
          videoPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
