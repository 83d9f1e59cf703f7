/*
 * Gives typed access to the act_wor_sign_audit layout: a return image button, an action image and
 * a title text, under a LinearLayout root. inflate builds the tree and hands its root to bind,
 * which finds the three children by ID and packs them into a new instance. The first child that
 * cannot be found is reported through a NullPointerException carrying its resource name.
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

public final class ActWorSignAuditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvTitle;

  private ActWorSignAuditBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnReturn,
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
  public static ActWorSignAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorSignAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens below, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.act_wor_sign_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorSignAuditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order btn_return, iv_action, tv_title, and id keeps the value of the
    // step that failed. If iv_action and tv_title are both absent, only iv_action is named.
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

      // The cast to LinearLayout assumes the layout's top view has that type.
      return new ActWorSignAuditBinding((LinearLayout) rootView, btnReturn, ivAction, tvTitle);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
