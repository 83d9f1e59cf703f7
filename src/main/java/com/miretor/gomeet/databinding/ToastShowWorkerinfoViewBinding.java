/*
 * Binds the toast_show_workerinfo_view layout: a RelativeLayout root with an ImageView for the
 * worker face and TextViews for the worker name and time. inflate builds the view tree and calls
 * bind, which looks up iv_worker_face, tv_show_worker_name and tv_show_worker_time in that order.
 * The first id not found is reported by resource name in a NullPointerException, and no partly
 * bound object is returned.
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
 * 工人信息提示,图片
 * 
 */
public final class ToastShowWorkerinfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWorkerFace;

  @NonNull
  public final TextView tvShowWorkerName;

  @NonNull
  public final TextView tvShowWorkerTime;

  private ToastShowWorkerinfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWorkerFace, @NonNull TextView tvShowWorkerName,
      @NonNull TextView tvShowWorkerTime) {
    this.rootView = rootView;
    this.ivWorkerFace = ivWorkerFace;
    this.tvShowWorkerName = tvShowWorkerName;
    this.tvShowWorkerTime = tvShowWorkerTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastShowWorkerinfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastShowWorkerinfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches; the optional addView below does, so a true flag with a
    // null parent throws.
    View root = inflater.inflate(R.layout.toast_show_workerinfo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastShowWorkerinfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If only tv_show_worker_time is missing, the first two checks pass, id ends at
      // tv_show_worker_time, and that name appears in the message.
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

      id = R.id.tv_show_worker_time;
      TextView tvShowWorkerTime = (TextView) rootView.findViewById(id);
      if (tvShowWorkerTime == null) {
        break missingId;
      }

      return new ToastShowWorkerinfoViewBinding((RelativeLayout) rootView, ivWorkerFace,
          tvShowWorkerName, tvShowWorkerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
