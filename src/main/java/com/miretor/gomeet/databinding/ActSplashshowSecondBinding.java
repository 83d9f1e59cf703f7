/*
 * Binds the act_splashshow_second layout, which has a FrameLayout root with an ImageView and a
 * TextView. inflate builds the tree and defers to bind. bind looks up both children, image first.
 * It returns a binding only when both exist and otherwise throws a NullPointerException that names
 * the absent one.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActSplashshowSecondBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the LinearLayout root of act_splashshow.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImageview;

  /**
   * The field name matches the timeShow ID, which is mixed case in the layout.
   */
  @NonNull
  public final TextView timeShow;

  private ActSplashshowSecondBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImageview, @NonNull TextView timeShow) {
    this.rootView = rootView;
    this.ivImageview = ivImageview;
    this.timeShow = timeShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSplashshowSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashshowSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.act_splashshow_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashshowSecondBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return below and reaches the error path, with id still set to the failing
    // lookup.
    missingId: {
      id = R.id.iv_imageview;
      ImageView ivImageview = rootView.findViewById(id);
      if (ivImageview == null) {
        break missingId;
      }

      // This is reached only after iv_imageview was found. A missing timeShow alone therefore
      // reports timeShow.
      id = R.id.timeShow;
      TextView timeShow = rootView.findViewById(id);
      if (timeShow == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new ActSplashshowSecondBinding((FrameLayout) rootView, ivImageview, timeShow);
    }
    // For example, if both views are missing, only iv_imageview is reported, because its check
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
