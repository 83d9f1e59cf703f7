/*
 * Binds the toast_show_workerinfo_view_face_temperature layout: a RelativeLayout root with the
 * worker face ImageView and TextViews for name, temperature and time. It matches
 * ToastShowWorkerinfoViewFaceBinding, with tv_show_worker_temperature in place of the project-name
 * view. The inflate overloads inflate unattached, optionally attach to parent, and call bind,
 * which resolves the four children in order and throws NullPointerException naming the first id it
 * cannot find.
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
 * 工人信息提示，显示人脸、姓名、体温和时间
 * 
 */
public final class ToastShowWorkerinfoViewFaceTemperatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWorkerFace;

  @NonNull
  public final TextView tvShowWorkerName;

  @NonNull
  public final TextView tvShowWorkerTemperature;

  @NonNull
  public final TextView tvShowWorkerTime;

  private ToastShowWorkerinfoViewFaceTemperatureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWorkerFace, @NonNull TextView tvShowWorkerName,
      @NonNull TextView tvShowWorkerTemperature, @NonNull TextView tvShowWorkerTime) {
    this.rootView = rootView;
    this.ivWorkerFace = ivWorkerFace;
    this.tvShowWorkerName = tvShowWorkerName;
    this.tvShowWorkerTemperature = tvShowWorkerTemperature;
    this.tvShowWorkerTime = tvShowWorkerTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastShowWorkerinfoViewFaceTemperatureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root with no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastShowWorkerinfoViewFaceTemperatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps attachment separate. When attachToParent is true the root is
    // added below, which throws if parent is null.
    View root = inflater.inflate(R.layout.toast_show_workerinfo_view_face_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastShowWorkerinfoViewFaceTemperatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Temperature is checked third. If it and tv_show_worker_time are both missing, id stays at
      // this value and only the temperature view is named.
      id = R.id.tv_show_worker_temperature;
      TextView tvShowWorkerTemperature = (TextView) rootView.findViewById(id);
      if (tvShowWorkerTemperature == null) {
        break missingId;
      }

      id = R.id.tv_show_worker_time;
      TextView tvShowWorkerTime = (TextView) rootView.findViewById(id);
      if (tvShowWorkerTime == null) {
        break missingId;
      }

      return new ToastShowWorkerinfoViewFaceTemperatureBinding((RelativeLayout) rootView,
          ivWorkerFace, tvShowWorkerName, tvShowWorkerTemperature, tvShowWorkerTime);
    }
    // Reached only through a break. The message holds the resource name of the saved id rather
    // than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
