/*
 * Binds layout_view_conractor_title: an image view and two text views found under a LinearLayout
 * root. The entry points are the two inflate overloads, which inflate the layout resource, and
 * bind, which accepts an already inflated tree. Every path builds the binding through bind, so the
 * same lookups and checks apply whichever is used.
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

public final class LayoutViewConractorTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvContractorName;

  @NonNull
  public final TextView tvProscope;

  private LayoutViewConractorTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvContractorName,
      @NonNull TextView tvProscope) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvContractorName = tvContractorName;
    this.tvProscope = tvProscope;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewConractorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewConractorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; with a non-null parent the root still
    // receives layout params for that parent's type.
    View root = inflater.inflate(R.layout.layout_view_conractor_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewConractorTitleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run image, contractor name, then scope; a null at any step skips the rest and leaves
    // that step's ID in id.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_contractorName;
      TextView tvContractorName = (TextView) rootView.findViewById(id);
      if (tvContractorName == null) {
        break missingId;
      }

      id = R.id.tv_proscope;
      TextView tvProscope = (TextView) rootView.findViewById(id);
      if (tvProscope == null) {
        break missingId;
      }

      return new LayoutViewConractorTitleBinding((LinearLayout) rootView, ivImage,
          tvContractorName, tvProscope);
    }
    // Converts the failing integer ID to its resource name for the exception message, so a missing
    // tv_proscope is reported by that name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
