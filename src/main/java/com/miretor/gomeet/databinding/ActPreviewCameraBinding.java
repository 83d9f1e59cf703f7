/*
 * Binds the act_preview_camera layout: bind finds a TextView, an ImageView, the left_view
 * ImageButton, a SurfaceView and a tv_title TextView under a LinearLayout root and stores them in
 * final fields, and inflate creates that tree and defers to bind. Unlike the other bindings in
 * this set it has no nested TitlebarBinding, so its title and left button are plain views of the
 * root.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActPreviewCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView even though its id begins with btn, so it is used through the TextView
   * API.
   */
  @NonNull
  public final TextView btnPhotochange;

  @NonNull
  public final ImageView ivImageview;

  @NonNull
  public final ImageButton leftView;

  /**
   * bind only stores the found SurfaceView and registers nothing on its holder.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvTitle;

  private ActPreviewCameraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPhotochange, @NonNull ImageView ivImageview,
      @NonNull ImageButton leftView, @NonNull SurfaceView surfaceView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPhotochange = btnPhotochange;
    this.ivImageview = ivImageview;
    this.leftView = leftView;
    this.surfaceView = surfaceView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPreviewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPreviewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_preview_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPreviewCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below and carries the id of the first view not
    // found, for example left_view when the ImageButton is absent.
    missingId: {
      id = R.id.btn_photochange;
      TextView btnPhotochange = rootView.findViewById(id);
      if (btnPhotochange == null) {
        break missingId;
      }

      id = R.id.iv_imageview;
      ImageView ivImageview = rootView.findViewById(id);
      if (ivImageview == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and all five views are already non-null by
      // this point.
      return new ActPreviewCameraBinding((LinearLayout) rootView, btnPhotochange, ivImageview,
          leftView, surfaceView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
