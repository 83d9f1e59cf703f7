/*
 * Binds the item_notice_detail_gridview layout, a LinearLayout root with a single image view, to a
 * typed field. The inflate overloads inflate the layout and delegate to bind. bind finds the image
 * view by id or throws an exception naming that id, so every binding it returns has the field set.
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

public final class ItemNoticeDetailGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popularityImageView;

  private ItemNoticeDetailGridviewBinding(@NonNull LinearLayout rootView,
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
  public static ItemNoticeDetailGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeDetailGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the view is attached by the addView call below.
    // Calling this with a null parent and attachToParent set to true therefore fails at addView.
    View root = inflater.inflate(R.layout.item_notice_detail_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeDetailGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.popularity_imageView;
      ImageView popularityImageView = (ImageView) rootView.findViewById(id);
      if (popularityImageView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout, otherwise it throws
      // ClassCastException.
      return new ItemNoticeDetailGridviewBinding((LinearLayout) rootView, popularityImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
