/*
 * Wraps a row layout that carries two parallel sets of views, each an image, a text and a
 * LinearLayout, told apart by Left and Right suffixes. The inflate overloads create the root and
 * hand it to bind. bind resolves all six children plus the root and passes them to the private
 * constructor, so a holder exists only once every view is found. Callers then set content through
 * the public final fields and use getRoot to place the row.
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
 * A view binding class for the layout {@code vedio_list_item_second_list.xml}. Provides access to
 * the data and views of the layout.
 */
public final class VedioListItemSecondListBinding implements ViewBinding {
  /**
   * The row's root; bind also exposes this same object as vedioLinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vedioImageLeft;

  @NonNull
  public final ImageView vedioImageRight;

  @NonNull
  public final LinearLayout vedioLinearLayout;

  @NonNull
  public final LinearLayout vedioLinearLayoutLeft;

  @NonNull
  public final LinearLayout vedioLinearLayoutRight;

  @NonNull
  public final TextView vedioNameLeft;

  @NonNull
  public final TextView vedioNameRight;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is non-null by the
   * time anyone sees it.
   */
  private VedioListItemSecondListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vedioImageLeft, @NonNull ImageView vedioImageRight,
      @NonNull LinearLayout vedioLinearLayout, @NonNull LinearLayout vedioLinearLayoutLeft,
      @NonNull LinearLayout vedioLinearLayoutRight, @NonNull TextView vedioNameLeft,
      @NonNull TextView vedioNameRight) {
    this.rootView = rootView;
    this.vedioImageLeft = vedioImageLeft;
    this.vedioImageRight = vedioImageRight;
    this.vedioLinearLayout = vedioLinearLayout;
    this.vedioLinearLayoutLeft = vedioLinearLayoutLeft;
    this.vedioLinearLayoutRight = vedioLinearLayoutRight;
    this.vedioNameLeft = vedioNameLeft;
    this.vedioNameRight = vedioNameRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VedioListItemSecondListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for building a detached row that is not yet inside any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VedioListItemSecondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attachToParent false even when the caller asked for attachment. The
    // view is added by hand afterwards, so the returned root is the row itself and not the parent.
    View root = inflater.inflate(R.layout.vedio_list_item_second_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VedioListItemSecondListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order image left, image right, container left, container right, name
    // left, name right. If both vedio_image_right and vedio_name_left are absent, only
    // vedio_image_right is reported because the block exits at the first miss.
    missingId: {
      id = R.id.vedio_image_left;
      ImageView vedioImageLeft = rootView.findViewById(id);
      if (vedioImageLeft == null) {
        break missingId;
      }

      id = R.id.vedio_image_right;
      ImageView vedioImageRight = rootView.findViewById(id);
      if (vedioImageRight == null) {
        break missingId;
      }

      // The root doubles as this container. A root that is not a LinearLayout fails here with
      // ClassCastException, but only after both images were found.
      LinearLayout vedioLinearLayout = (LinearLayout) rootView;

      id = R.id.vedio_linearLayout_left;
      LinearLayout vedioLinearLayoutLeft = rootView.findViewById(id);
      if (vedioLinearLayoutLeft == null) {
        break missingId;
      }

      id = R.id.vedio_linearLayout_right;
      LinearLayout vedioLinearLayoutRight = rootView.findViewById(id);
      if (vedioLinearLayoutRight == null) {
        break missingId;
      }

      id = R.id.vedio_name_left;
      TextView vedioNameLeft = rootView.findViewById(id);
      if (vedioNameLeft == null) {
        break missingId;
      }

      id = R.id.vedio_name_right;
      TextView vedioNameRight = rootView.findViewById(id);
      if (vedioNameRight == null) {
        break missingId;
      }

      return new VedioListItemSecondListBinding((LinearLayout) rootView, vedioImageLeft,
          vedioImageRight, vedioLinearLayout, vedioLinearLayoutLeft, vedioLinearLayoutRight,
          vedioNameLeft, vedioNameRight);
    }
    // getResourceName turns the numeric ID into its package:id/entry form, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
