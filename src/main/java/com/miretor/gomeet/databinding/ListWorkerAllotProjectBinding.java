/*
 * Wraps the list_worker_allot_project layout, holding its image view and two text views after
 * checking that each exists. inflate inflates the layout and delegates to bind. bind looks up
 * every view under the root and builds the holder through the private constructor, or throws a
 * NullPointerException naming the first missing ID.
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

public final class ListWorkerAllotProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancleandadd;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvWorkerstatus;

  /**
   * Private so that bind is the only way in, which guarantees all three view arguments were found.
   */
  private ListWorkerAllotProjectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancleandadd, @NonNull TextView tvProjectname,
      @NonNull TextView tvWorkerstatus) {
    this.rootView = rootView;
    this.ivCancleandadd = ivCancleandadd;
    this.tvProjectname = tvProjectname;
    this.tvWorkerstatus = tvWorkerstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkerAllotProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkerAllotProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout itself; parent, when given, only
    // resolves layout params.
    View root = inflater.inflate(R.layout.list_worker_allot_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkerAllotProjectBinding bind(@NonNull View rootView) {
    int id;
    // Checks run on the image view first, then the two text views; id is updated before each so a
    // break reports the right one.
    missingId: {
      id = R.id.iv_cancleandadd;
      ImageView ivCancleandadd = rootView.findViewById(id);
      if (ivCancleandadd == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_workerstatus;
      TextView tvWorkerstatus = rootView.findViewById(id);
      if (tvWorkerstatus == null) {
        break missingId;
      }

      // A ClassCastException here means the inflated or supplied root is not a LinearLayout.
      return new ListWorkerAllotProjectBinding((LinearLayout) rootView, ivCancleandadd,
          tvProjectname, tvWorkerstatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
