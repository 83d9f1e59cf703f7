/*
 * Binds a list row with a LinearLayout root holding two ImageViews, one RoundImageView and three
 * TextViews. inflate builds the view tree from the layout and hands it to bind. bind finds each
 * child by ID and, on success, wraps the root and children in a holder of final fields. On failure
 * it throws with the resource name of the missing child. Nothing is cached between calls, so each
 * bind repeats all six lookups.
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
import com.miretor.gomeet.view.RoundImageView;

public final class ListAuthorizationMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivEdit;

  /**
   * The assignment from findViewById in bind is a generic cast. If the layout declares a different
   * view class under iv_worker_face, bind fails with ClassCastException instead of the missing-ID
   * error.
   */
  @NonNull
  public final RoundImageView ivWorkerFace;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPosition;

  private ListAuthorizationMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivEdit, @NonNull RoundImageView ivWorkerFace, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivEdit = ivEdit;
    this.ivWorkerFace = ivWorkerFace;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAuthorizationMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAuthorizationMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_authorization_mine, parent, false);
    // The parent is touched here only when attachToParent is true; the inflater above was given it
    // just for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAuthorizationMineBinding bind(@NonNull View rootView) {
    int id;
    // There are six lookups in field order, and id is rewritten before each one, so after a break
    // it identifies the missing view.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_worker_face;
      RoundImageView ivWorkerFace = rootView.findViewById(id);
      if (ivWorkerFace == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      return new ListAuthorizationMineBinding((LinearLayout) rootView, ivDel, ivEdit, ivWorkerFace,
          tvName, tvPhone, tvPosition);
    }
    // Reached only through a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
