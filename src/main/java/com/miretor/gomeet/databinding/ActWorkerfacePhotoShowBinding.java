/*
 * Holds typed references to the views of the act_workerface_photo_show layout: a LinearLayout
 * area, three ImageViews and a nested title bar binding under a LinearLayout root. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each required child by ID
 * and hands them to the private constructor, so a returned instance has no null field. A missing
 * child makes bind throw instead of returning.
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

public final class ActWorkerfacePhotoShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkArea;

  @NonNull
  public final ImageView checkPhoto;

  @NonNull
  public final ImageView informationPic;

  @NonNull
  public final ImageView ivAvalidate;

  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActWorkerfacePhotoShowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkArea, @NonNull ImageView checkPhoto,
      @NonNull ImageView informationPic, @NonNull ImageView ivAvalidate,
      @NonNull TitlebarByBtntextviewBinding titlebar) {
    this.rootView = rootView;
    this.checkArea = checkArea;
    this.checkPhoto = checkPhoto;
    this.informationPic = informationPic;
    this.ivAvalidate = ivAvalidate;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkerfacePhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container supplies layout params, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerfacePhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only lends layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_workerface_photo_show, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing the exception is
      // thrown with the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerfacePhotoShowBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkArea;
      LinearLayout checkArea = rootView.findViewById(id);
      if (checkArea == null) {
        break missingId;
      }

      id = R.id.checkPhoto;
      ImageView checkPhoto = rootView.findViewById(id);
      if (checkPhoto == null) {
        break missingId;
      }

      id = R.id.informationPic;
      ImageView informationPic = rootView.findViewById(id);
      if (informationPic == null) {
        break missingId;
      }

      id = R.id.iv_avalidate;
      ImageView ivAvalidate = rootView.findViewById(id);
      if (ivAvalidate == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActWorkerfacePhotoShowBinding((LinearLayout) rootView, checkArea, checkPhoto,
          informationPic, ivAvalidate, binding_titlebar);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // checkPhoto is absent, id is R.id.checkPhoto, the message names it, and informationPic is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
