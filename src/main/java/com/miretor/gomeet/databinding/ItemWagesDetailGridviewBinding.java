/*
 * Binds the item_wages_detail_gridview layout, a LinearLayout root holding one image view, to a
 * typed field. inflate inflates the layout and hands the root to bind. bind looks up the image
 * view by id and throws an exception naming the id if it is missing, so a binding that is returned
 * is complete.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ItemWagesDetailGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popularityImageView;

  private ItemWagesDetailGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView popularityImageView) {
    this.rootView = rootView;
    this.popularityImageView = popularityImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWagesDetailGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWagesDetailGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached. The addView call below
    // attaches it only on request and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.item_wages_detail_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWagesDetailGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.popularity_imageView;
      ImageView popularityImageView = (ImageView) rootView.findViewById(id);
      if (popularityImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, otherwise it throws ClassCastException.
      return new ItemWagesDetailGridviewBinding((LinearLayout) rootView, popularityImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
