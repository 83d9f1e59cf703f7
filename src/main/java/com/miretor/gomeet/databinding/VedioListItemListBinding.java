/*
 * Holds the views of one inflated list row so callers reach its image and name text without
 * repeated lookups. Both inflate overloads lead to bind, which finds each child under the root and
 * stores them in an immutable holder. bind can also be called on its own for a view inflated
 * elsewhere. The root is both the holder's root and its vedioLinearLayout field, so the two refer
 * to the same object.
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

/**
 * A view binding class for the layout {@code vedio_list_item_list.xml}. Provides access to the
 * data and views of the layout.
 */
public final class VedioListItemListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given view to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vedioImage;

  @NonNull
  public final LinearLayout vedioLinearLayout;

  @NonNull
  public final TextView vedioName;

  private VedioListItemListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vedioImage, @NonNull LinearLayout vedioLinearLayout,
      @NonNull TextView vedioName) {
    this.rootView = rootView;
    this.vedioImage = vedioImage;
    this.vedioLinearLayout = vedioLinearLayout;
    this.vedioName = vedioName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VedioListItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VedioListItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; the inflater never
    // attaches it. Attaching happens below, so bind receives the same root either way. Calling
    // with attachToParent true and a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.vedio_list_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VedioListItemListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.vedio_image;
      ImageView vedioImage = rootView.findViewById(id);
      if (vedioImage == null) {
        break missingId;
      }

      // This container is not looked up because the root itself fills the role. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout vedioLinearLayout = (LinearLayout) rootView;

      id = R.id.vedio_name;
      TextView vedioName = rootView.findViewById(id);
      if (vedioName == null) {
        break missingId;
      }

      return new VedioListItemListBinding((LinearLayout) rootView, vedioImage, vedioLinearLayout,
          vedioName);
    }
    // id still holds the last ID tried, which is the one that failed; a missing name text, for
    // instance, gives a message ending in id/vedio_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
