/*
 * Wraps the act_worker_audit_list layout in typed fields. inflate() builds the view tree and hands
 * its root to bind(). bind() finds two ImageButtons, two RadioButtons and a NoScrollViewPager by
 * id and stores them in final fields. If any id is missing, it throws a NullPointerException
 * naming the first one it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NoScrollViewPager;

public final class ActWorkerAuditListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final RadioButton rbtnLeft;

  @NonNull
  public final RadioButton rbtnRight;

  @NonNull
  public final ImageButton rightView;

  @NonNull
  public final NoScrollViewPager vpViewpager;

  private ActWorkerAuditListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton leftView, @NonNull RadioButton rbtnLeft, @NonNull RadioButton rbtnRight,
      @NonNull ImageButton rightView, @NonNull NoScrollViewPager vpViewpager) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.rbtnLeft = rbtnLeft;
    this.rbtnRight = rbtnRight;
    this.rightView = rightView;
    this.vpViewpager = vpViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkerAuditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerAuditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is left
    // to the next lines, so with attachToParent true and a null parent the call fails at addView.
    View root = inflater.inflate(R.layout.act_worker_audit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerAuditListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried. The error
    // below therefore names the first missing view, not a later one.
    missingId: {
      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.rbtn_left;
      RadioButton rbtnLeft = rootView.findViewById(id);
      if (rbtnLeft == null) {
        break missingId;
      }

      id = R.id.rbtn_right;
      RadioButton rbtnRight = rootView.findViewById(id);
      if (rbtnRight == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageButton rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      NoScrollViewPager vpViewpager = rootView.findViewById(id);
      if (vpViewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child was already found.
      return new ActWorkerAuditListBinding((LinearLayout) rootView, leftView, rbtnLeft, rbtnRight,
          rightView, vpViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
