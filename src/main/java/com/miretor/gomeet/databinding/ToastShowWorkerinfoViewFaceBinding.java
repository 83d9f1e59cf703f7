/*
 * Binds the toast_show_workerinfo_view_face layout: a RelativeLayout root holding the worker face
 * ImageView and TextViews for name, project name and time. It differs from
 * ToastShowWorkerinfoViewBinding only by the added tv_show_worker_projectname lookup, which is
 * checked between name and time. bind either returns all four children or throws
 * NullPointerException naming the first missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * 工人信息提示,面部
 * 
 */
public final class ToastShowWorkerinfoViewFaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWorkerFace;

  @NonNull
  public final TextView tvShowWorkerName;

  @NonNull
  public final TextView tvShowWorkerProjectname;

  @NonNull
  public final TextView tvShowWorkerTime;

  private ToastShowWorkerinfoViewFaceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWorkerFace, @NonNull TextView tvShowWorkerName,
      @NonNull TextView tvShowWorkerProjectname, @NonNull TextView tvShowWorkerTime) {
    this.rootView = rootView;
    this.ivWorkerFace = ivWorkerFace;
    this.tvShowWorkerName = tvShowWorkerName;
    this.tvShowWorkerProjectname = tvShowWorkerProjectname;
    this.tvShowWorkerTime = tvShowWorkerTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastShowWorkerinfoViewFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is unattached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastShowWorkerinfoViewFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens in addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.toast_show_workerinfo_view_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastShowWorkerinfoViewFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run face, name, project name, time. The id variable always holds the id just tried,
      // so the break reports exactly the first absent view.
      id = R.id.iv_worker_face;
      ImageView ivWorkerFace = (ImageView) rootView.findViewById(id);
      if (ivWorkerFace == null) {
        break missingId;
      }

      id = R.id.tv_show_worker_name;
      TextView tvShowWorkerName = (TextView) rootView.findViewById(id);
      if (tvShowWorkerName == null) {
        break missingId;
      }

      id = R.id.tv_show_worker_projectname;
      TextView tvShowWorkerProjectname = (TextView) rootView.findViewById(id);
      if (tvShowWorkerProjectname == null) {
        break missingId;
      }

      id = R.id.tv_show_worker_time;
      TextView tvShowWorkerTime = (TextView) rootView.findViewById(id);
      if (tvShowWorkerTime == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four lookups succeed, so a wrong root type
      // throws ClassCastException here instead of the missing-id exception.
      return new ToastShowWorkerinfoViewFaceBinding((RelativeLayout) rootView, ivWorkerFace,
          tvShowWorkerName, tvShowWorkerProjectname, tvShowWorkerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
