/*
 * Binds the act_camera_foraddworker layout, whose root is a FrameLayout, to nine required views: a
 * SurfaceView, an ImageView, two RelativeLayouts and five TextViews. Inflating through either
 * inflate method flows into bind. bind checks each id in turn and either returns a fully populated
 * binding or throws on the first absent view.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActCameraForaddworkerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the bound view to FrameLayout, so a tree with another root
   * type cannot be bound.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTakePhoto;

  /**
   * Holds a SurfaceView, found under R.id.mTextureView.
   */
  @NonNull
  public final SurfaceView mTextureView;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final RelativeLayout relTop;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFacing;

  @NonNull
  public final TextView tvFlash;

  /**
   * Private, so bind is the only way in and every argument has passed a null check.
   */
  private ActCameraForaddworkerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTakePhoto, @NonNull SurfaceView mTextureView,
      @NonNull RelativeLayout relBottom, @NonNull RelativeLayout relTop, @NonNull TextView tvAgain,
      @NonNull TextView tvCancle, @NonNull TextView tvConfirm, @NonNull TextView tvFacing,
      @NonNull TextView tvFlash) {
    this.rootView = rootView;
    this.ivTakePhoto = ivTakePhoto;
    this.mTextureView = mTextureView;
    this.relBottom = relBottom;
    this.relTop = relTop;
    this.tvAgain = tvAgain;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvFacing = tvFacing;
    this.tvFlash = tvFlash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCameraForaddworkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCameraForaddworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done separately so that the
    // returned view is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.act_camera_foraddworker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order of the fields, and the first one that returns null ends the block;
   * later views are not searched for.
   */
  @NonNull
  public static ActCameraForaddworkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ImageView ivTakePhoto = rootView.findViewById(R.id.iv_takePhoto);
      if (ivTakePhoto == null) {
        id = R.id.iv_takePhoto;
        break missingId;
      }
      SurfaceView mTextureView = rootView.findViewById(R.id.mTextureView);
      if (mTextureView == null) {
        id = R.id.mTextureView;
        break missingId;
      }
      RelativeLayout relBottom = rootView.findViewById(R.id.rel_bottom);
      if (relBottom == null) {
        id = R.id.rel_bottom;
        break missingId;
      }
      RelativeLayout relTop = rootView.findViewById(R.id.rel_top);
      if (relTop == null) {
        id = R.id.rel_top;
        break missingId;
      }
      TextView tvAgain = rootView.findViewById(R.id.tv_again);
      if (tvAgain == null) {
        id = R.id.tv_again;
        break missingId;
      }
      TextView tvCancle = rootView.findViewById(R.id.tv_cancle);
      if (tvCancle == null) {
        id = R.id.tv_cancle;
        break missingId;
      }
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        id = R.id.tv_confirm;
        break missingId;
      }
      TextView tvFacing = rootView.findViewById(R.id.tv_facing);
      if (tvFacing == null) {
        id = R.id.tv_facing;
        break missingId;
      }
      TextView tvFlash = rootView.findViewById(R.id.tv_flash);
      if (tvFlash == null) {
        id = R.id.tv_flash;
        break missingId;
      }
      // Reached only when all nine lookups above returned views.
      return new ActCameraForaddworkerBinding((FrameLayout) rootView, ivTakePhoto, mTextureView,
          relBottom, relTop, tvAgain, tvCancle, tvConfirm, tvFacing, tvFlash);
    }
    // For a tree missing both rel_top and tv_again, id is R.id.rel_top because rel_top is checked
    // first, and the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
