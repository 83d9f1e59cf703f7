/*
 * Binds the act_2_code_worker layout, a LinearLayout holding a return image button, an action
 * image and a title text. bind looks up the three views and builds the holder only if all are
 * found. Otherwise it throws NullPointerException naming the first absent id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class Act2CodeWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvTitle;

  private Act2CodeWorkerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnReturn,
      @NonNull ImageView ivAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.ivAction = ivAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Act2CodeWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Act2CodeWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater, so a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.act_2_code_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Act2CodeWorkerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new Act2CodeWorkerBinding((LinearLayout) rootView, btnReturn, ivAction, tvTitle);
    }
    // Only a break reaches here. For example, with iv_action absent, id last held the iv_action
    // id, so that resource name is reported and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
