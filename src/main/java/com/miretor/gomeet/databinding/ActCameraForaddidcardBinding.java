/*
 * Binds the act_camera_foraddidcard layout: a LinearLayout root with eleven required views, made
 * up of a SurfaceView, an ImageView, five TextViews and four containers. Both inflate methods end
 * in bind, and bind can also be called on a tree inflated elsewhere. bind looks the views up by id
 * in a fixed order and builds the object only when all of them are found; otherwise it throws,
 * naming the first missing id. Every field is final and set once in the private constructor.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActCameraForaddidcardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idCardLin;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final SurfaceView mTextureView;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final RelativeLayout relTop;

  @NonNull
  public final LinearLayout topLin;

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

  private ActCameraForaddidcardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idCardLin, @NonNull ImageView ivTakePhoto,
      @NonNull SurfaceView mTextureView, @NonNull RelativeLayout relBottom,
      @NonNull RelativeLayout relTop, @NonNull LinearLayout topLin, @NonNull TextView tvAgain,
      @NonNull TextView tvCancle, @NonNull TextView tvConfirm, @NonNull TextView tvFacing,
      @NonNull TextView tvFlash) {
    this.rootView = rootView;
    this.idCardLin = idCardLin;
    this.ivTakePhoto = ivTakePhoto;
    this.mTextureView = mTextureView;
    this.relBottom = relBottom;
    this.relTop = relTop;
    this.topLin = topLin;
    this.tvAgain = tvAgain;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvFacing = tvFacing;
    this.tvFlash = tvFlash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes have no parent to build layout
   * params from.
   */
  @NonNull
  public static ActCameraForaddidcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCameraForaddidcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. The inflater then returns the inflated
    // root rather than the parent, and a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.act_camera_foraddidcard, parent, false);
    // Attaching here by hand keeps root pointing at the inflated view that bind casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches the root and all its descendants. The cast to LinearLayout runs only
   * after all eleven lookups succeed, and it fails with a ClassCastException for a root of another
   * type.
   */
  @NonNull
  public static ActCameraForaddidcardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      LinearLayout idCardLin = rootView.findViewById(R.id.id_card_lin);
      if (idCardLin == null) {
        id = R.id.id_card_lin;
        break missingId;
      }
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
      LinearLayout topLin = rootView.findViewById(R.id.top_lin);
      if (topLin == null) {
        id = R.id.top_lin;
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
      return new ActCameraForaddidcardBinding((LinearLayout) rootView, idCardLin, ivTakePhoto,
          mTextureView, relBottom, relTop, topLin, tvAgain, tvCancle, tvConfirm, tvFacing, tvFlash);
    }
    // Each break sets id just before it. A tree lacking only tv_flash, for example, passes ten
    // lookups and arrives here with R.id.tv_flash. getResourceName renders that id in
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
