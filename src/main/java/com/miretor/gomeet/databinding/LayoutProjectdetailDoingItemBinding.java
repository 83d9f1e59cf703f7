/*
 * Wraps an inflated layout_projectdetail_doing_item view tree in an object that holds non-null
 * references to its three ImageViews and seven TextViews. Both inflate overloads end in bind, and
 * callers can also pass bind a view that is already inflated. bind looks up each child by ID once
 * and builds the instance through the private constructor. After that, callers read the public
 * fields directly, and getRoot returns the LinearLayout at the top of the tree.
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

public final class LayoutProjectdetailDoingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivTeam;

  @NonNull
  public final TextView tvConctractorName;

  @NonNull
  public final TextView tvContractPhone;

  @NonNull
  public final TextView tvCorpName;

  @NonNull
  public final TextView tvProjectPay;

  @NonNull
  public final TextView tvProjectScope;

  @NonNull
  public final TextView tvSonCount;

  @NonNull
  public final TextView tvWorkerCount;

  private LayoutProjectdetailDoingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFace, @NonNull ImageView ivTeam,
      @NonNull TextView tvConctractorName, @NonNull TextView tvContractPhone,
      @NonNull TextView tvCorpName, @NonNull TextView tvProjectPay, @NonNull TextView tvProjectScope,
      @NonNull TextView tvSonCount, @NonNull TextView tvWorkerCount) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivFace = ivFace;
    this.ivTeam = ivTeam;
    this.tvConctractorName = tvConctractorName;
    this.tvContractPhone = tvContractPhone;
    this.tvCorpName = tvCorpName;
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
  public static LayoutProjectdetailDoingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProjectdetailDoingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false, so the inflater can build LayoutParams
    // for the root from it without adding it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_projectdetail_doing_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProjectdetailDoingItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any lookup that returns null breaks out of this block to the error path below; the return
    // inside the block runs only when all ten views are found.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = (ImageView) rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_team;
      ImageView ivTeam = (ImageView) rootView.findViewById(id);
      if (ivTeam == null) {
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

      id = R.id.tv_corpName;
      TextView tvCorpName = (TextView) rootView.findViewById(id);
      if (tvCorpName == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type makes this
      // throw a ClassCastException.
      return new LayoutProjectdetailDoingItemBinding((LinearLayout) rootView, ivEdit, ivFace, ivTeam,
          tvConctractorName, tvContractPhone, tvCorpName, tvProjectPay, tvProjectScope, tvSonCount,
          tvWorkerCount);
    }
    // Turns the numeric ID into its resource name for the message. For example, if iv_edit is
    // found but iv_face is not, id still equals R.id.iv_face here, and the message names the entry
    // id/iv_face.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
