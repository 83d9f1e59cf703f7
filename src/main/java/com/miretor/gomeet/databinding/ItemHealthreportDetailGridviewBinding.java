/*
 * Binds the item_healthreport_detail_gridview layout, a LinearLayout root holding one image view,
 * to a typed field. Both inflate overloads end in bind. bind looks up that single image view and
 * throws if it is absent, so a binding that is returned is fully populated.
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

public final class ItemHealthreportDetailGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popularityImageView;

  private ItemHealthreportDetailGridviewBinding(@NonNull LinearLayout rootView,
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
  public static ItemHealthreportDetailGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthreportDetailGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and the view stays detached. It
    // is added to parent below only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_healthreport_detail_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthreportDetailGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.popularity_imageView;
      ImageView popularityImageView = (ImageView) rootView.findViewById(id);
      if (popularityImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemHealthreportDetailGridviewBinding((LinearLayout) rootView,
          popularityImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
