/*
 * Binds the layout_projectdetail_end_item tree to typed, non-null fields: one ImageView, one
 * RatingBarLinearLayout and six TextViews. inflate creates the views and hands the root to bind.
 * bind checks the children in a fixed order and either returns a fully filled binding or throws
 * for the first child it cannot find. The object keeps no other state, and getRoot gives back the
 * LinearLayout that was bound.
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
import com.miretor.gomeet.view.RatingBarLinearLayout;

public final class LayoutProjectdetailEndItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final RatingBarLinearLayout linRatingBarLinearLayout;

  @NonNull
  public final TextView tvConctractorName;

  @NonNull
  public final TextView tvContractPhone;

  @NonNull
  public final TextView tvProjectPay;

  @NonNull
  public final TextView tvProjectScope;

  @NonNull
  public final TextView tvSonCount;

  @NonNull
  public final TextView tvWorkerCount;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private LayoutProjectdetailEndItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFace, @NonNull RatingBarLinearLayout linRatingBarLinearLayout,
      @NonNull TextView tvConctractorName, @NonNull TextView tvContractPhone,
      @NonNull TextView tvProjectPay, @NonNull TextView tvProjectScope, @NonNull TextView tvSonCount,
      @NonNull TextView tvWorkerCount) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.linRatingBarLinearLayout = linRatingBarLinearLayout;
    this.tvConctractorName = tvConctractorName;
    this.tvContractPhone = tvContractPhone;
    this.tvProjectPay = tvProjectPay;
    this.tvProjectScope = tvProjectScope;
    this.tvSonCount = tvSonCount;
    this.tvWorkerCount = tvWorkerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProjectdetailEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProjectdetailEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only, because attachToRoot is false; adding the root to the
    // parent happens in the next step.
    View root = inflater.inflate(R.layout.layout_projectdetail_end_item, parent, false);
    // A null parent combined with attachToParent set to true fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProjectdetailEndItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a lookup fails this holds the ID that the error
    // reports.
    int id;
    missingId: {
      id = R.id.iv_face;
      ImageView ivFace = (ImageView) rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.lin_RatingBarLinearLayout;
      // The view with this ID must really be a RatingBarLinearLayout; a view of any other class
      // makes the cast throw a ClassCastException instead of reaching the null check.
      RatingBarLinearLayout linRatingBarLinearLayout = (RatingBarLinearLayout) rootView.findViewById(id);
      if (linRatingBarLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_conctractorName;
      TextView tvConctractorName = (TextView) rootView.findViewById(id);
      if (tvConctractorName == null) {
        break missingId;
      }

      id = R.id.tv_contractPhone;
      TextView tvContractPhone = (TextView) rootView.findViewById(id);
      if (tvContractPhone == null) {
        break missingId;
      }

      id = R.id.tv_projectPay;
      TextView tvProjectPay = (TextView) rootView.findViewById(id);
      if (tvProjectPay == null) {
        break missingId;
      }

      id = R.id.tv_projectScope;
      TextView tvProjectScope = (TextView) rootView.findViewById(id);
      if (tvProjectScope == null) {
        break missingId;
      }

      id = R.id.tv_sonCount;
      TextView tvSonCount = (TextView) rootView.findViewById(id);
      if (tvSonCount == null) {
        break missingId;
      }

      id = R.id.tv_workerCount;
      TextView tvWorkerCount = (TextView) rootView.findViewById(id);
      if (tvWorkerCount == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root itself must be a LinearLayout for
      // this cast to hold.
      return new LayoutProjectdetailEndItemBinding((LinearLayout) rootView, ivFace,
          linRatingBarLinearLayout, tvConctractorName, tvContractPhone, tvProjectPay, tvProjectScope,
          tvSonCount, tvWorkerCount);
    }
    // getResourceName expects an ID that exists in the app's resources, which holds because id
    // always comes from a field of R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
