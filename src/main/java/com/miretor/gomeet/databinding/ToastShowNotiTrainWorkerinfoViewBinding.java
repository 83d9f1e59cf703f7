/*
 * Binds the toast_show_noti_train_workerinfo_view layout: a RelativeLayout root holding an
 * ImageView for the worker photo and two TextViews for the contract name and worker name. Both
 * inflate overloads end in bind, which resolves the children in that order and throws
 * NullPointerException naming the first missing id. bind also accepts a view inflated elsewhere,
 * as long as its root is a RelativeLayout.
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
 * 工人信息提示，显示照片、合同名称和工人姓名
 * 
 */
public final class ToastShowNotiTrainWorkerinfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWorkerFace;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvWorkerName;

  private ToastShowNotiTrainWorkerinfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWorkerFace, @NonNull TextView tvContractName,
      @NonNull TextView tvWorkerName) {
    this.rootView = rootView;
    this.ivWorkerFace = ivWorkerFace;
    this.tvContractName = tvContractName;
    this.tvWorkerName = tvWorkerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastShowNotiTrainWorkerinfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastShowNotiTrainWorkerinfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so parent may be
    // null only when the flag is false.
    View root = inflater.inflate(R.layout.toast_show_noti_train_workerinfo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastShowNotiTrainWorkerinfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_worker_face is also looked up by the other worker-info bindings, but the text ids here
      // use the different names tv_contractName and tv_workerName.
      id = R.id.iv_worker_face;
      ImageView ivWorkerFace = (ImageView) rootView.findViewById(id);
      if (ivWorkerFace == null) {
        break missingId;
      }

      id = R.id.tv_contractName;
      TextView tvContractName = (TextView) rootView.findViewById(id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_workerName;
      TextView tvWorkerName = (TextView) rootView.findViewById(id);
      if (tvWorkerName == null) {
        break missingId;
      }

      return new ToastShowNotiTrainWorkerinfoViewBinding((RelativeLayout) rootView, ivWorkerFace,
          tvContractName, tvWorkerName);
    }
    // getResourceName converts the saved int id to its resource name, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
