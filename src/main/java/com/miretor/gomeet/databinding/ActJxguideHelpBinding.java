/*
 * Binds the act_jxguide_help layout, holding its included title bar as a TitlebarBinding and an
 * ImageView found under the id tv_image. bind looks up titlebar first and tv_image second. It
 * returns a binding only when both exist, and otherwise throws a NullPointerException built from
 * the missing id's resource name.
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

public final class ActJxguideHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Typed ImageView despite its tv prefix; the cast in bind requires the view under tv_image to be
   * an ImageView.
   */
  @NonNull
  public final ImageView tvImage;

  private ActJxguideHelpBinding(@NonNull LinearLayout rootView, @NonNull TitlebarBinding titlebar,
      @NonNull ImageView tvImage) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.tvImage = tvImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActJxguideHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching, so bind receives the root itself; a true
   * attachToParent then adds it to parent, which must be non-null.
   */
  @NonNull
  public static ActJxguideHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_jxguide_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActJxguideHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before tv_image is checked, so the title bar binding is built even when the lookup
      // after it fails.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_image;
      ImageView tvImage = rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root, even after both children were found.
      return new ActJxguideHelpBinding((LinearLayout) rootView, binding_titlebar, tvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
