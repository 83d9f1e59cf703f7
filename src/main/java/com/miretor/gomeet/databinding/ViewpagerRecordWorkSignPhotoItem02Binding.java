/*
 * Binds a page layout whose RelativeLayout root holds one image view, iv_photo. Inflating hands
 * the root to bind, which finds the image and builds the holder. Callers show a picture through
 * ivPhoto and add getRoot to the pager.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding class for the layout {@code viewpager_record_work_sign_photo_item02.xml}. Provides
 * access to the data and views of the layout.
 */
public final class ViewpagerRecordWorkSignPhotoItem02Binding implements ViewBinding {
  /**
   * Root of the page, kept as RelativeLayout because bind casts it to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Private constructor; bind calls it only after ivPhoto has been found.
   */
  private ViewpagerRecordWorkSignPhotoItem02Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerRecordWorkSignPhotoItem02Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerRecordWorkSignPhotoItem02Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below instead of by the inflater, so the value passed to bind is
    // the page root, not the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.viewpager_record_work_sign_photo_item02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerRecordWorkSignPhotoItem02Binding bind(@NonNull View rootView) {
    // A missing required view is reported by its ID.
    int id;
    missingId: {
      // If iv_photo is absent the block exits with id still set to it, so the message names
      // iv_photo.
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The cast comes after the lookup; a non-RelativeLayout root throws ClassCastException here.
      return new ViewpagerRecordWorkSignPhotoItem02Binding((RelativeLayout) rootView, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
