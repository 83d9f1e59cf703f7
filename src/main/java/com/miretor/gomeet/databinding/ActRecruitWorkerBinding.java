/*
 * Gives typed access to the two views of the act_recruit_worker layout: the QR-code image and the
 * title bar. Both inflate overloads create the layout and pass its root to bind. bind looks up
 * each view by id and throws a NullPointerException naming the first one it cannot find. The title
 * bar is found as a plain View and wrapped by TitlebarBinding.bind, so its own views are reached
 * through that nested binding.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActRecruitWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecruitWorkerQrcode;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActRecruitWorkerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecruitWorkerQrcode, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.ivRecruitWorkerQrcode = ivRecruitWorkerQrcode;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecruitWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecruitWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given, but attachToRoot is false, so the parent only supplies layout params;
    // attaching is done by hand below, which lets both overloads share one path.
    View root = inflater.inflate(R.layout.act_recruit_worker, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecruitWorkerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.iv_recruit_worker_qrcode;
      ImageView ivRecruitWorkerQrcode = rootView.findViewById(id);
      if (ivRecruitWorkerQrcode == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActRecruitWorkerBinding((LinearLayout) rootView, ivRecruitWorkerQrcode,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
