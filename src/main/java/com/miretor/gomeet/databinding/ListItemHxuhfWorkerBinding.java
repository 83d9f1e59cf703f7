/*
 * Binds one inflated list_item_hxuhf_worker row, exposing a face image and a name text view.
 * inflate produces the view and passes it to bind. bind either returns a binding with both
 * children or throws on the first one missing.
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

public final class ListItemHxuhfWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView. Loading an image into it is done elsewhere.
   */
  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final TextView tvName;

  private ListItemHxuhfWorkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFace,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHxuhfWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHxuhfWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row root as the return value. The optional attach happens below.
    View root = inflater.inflate(R.layout.list_item_hxuhf_worker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHxuhfWorkerBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_face;
      ImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ListItemHxuhfWorkerBinding((LinearLayout) rootView, ivFace, tvName);
    }
    // id is R.id.iv_face if the face image was missing. It is R.id.tv_name only when the face
    // lookup succeeded and the name lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
