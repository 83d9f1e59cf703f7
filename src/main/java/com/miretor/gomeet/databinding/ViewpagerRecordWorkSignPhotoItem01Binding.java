/*
 * Binds a page layout whose RelativeLayout root holds one image view, iv_sign. inflate creates the
 * root and bind fetches that image, yielding a holder whose ivSign field callers fill and whose
 * getRoot they attach to the pager.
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
 * A view binding class for the layout {@code viewpager_record_work_sign_photo_item01.xml}. Provides
 * access to the data and views of the layout.
 */
public final class ViewpagerRecordWorkSignPhotoItem01Binding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSign;

  private ViewpagerRecordWorkSignPhotoItem01Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSign) {
    this.rootView = rootView;
    this.ivSign = ivSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerRecordWorkSignPhotoItem01Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached page; the caller decides where it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerRecordWorkSignPhotoItem01Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. When attachToParent is true
    // the page is added afterwards, and the method still returns the binding for the page itself.
    View root = inflater.inflate(R.layout.viewpager_record_work_sign_photo_item01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerRecordWorkSignPhotoItem01Binding bind(@NonNull View rootView) {
    // A missing required view is reported by its ID.
    int id;
    missingId: {
      // The only required child, so the one possible failure reports iv_sign.
      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      // Reached only when iv_sign exists. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ViewpagerRecordWorkSignPhotoItem01Binding((RelativeLayout) rootView, ivSign);
    }
    // Converts the numeric ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
