/*
 * Binds the activity_alarm_audit_detail layout. The inflate overloads inflate it and pass the root
 * to bind, which finds four views plus the title view and wraps that title in its own
 * TitlebarByBtntextviewBinding. The resulting object holds final references to every found view
 * and to the nested binding, and getRoot returns the LinearLayout root.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityAlarmAuditDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dealLin;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView pass;

  @NonNull
  public final TextView refuse;

  /**
   * Holds a nested binding rather than a view, so the title's inner views are reached through this
   * field's own members.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding title;

  private ActivityAlarmAuditDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealLin, @NonNull LinearLayout linearLayout, @NonNull TextView pass,
      @NonNull TextView refuse, @NonNull TitlebarByBtntextviewBinding title) {
    this.rootView = rootView;
    this.dealLin = dealLin;
    this.linearLayout = linearLayout;
    this.pass = pass;
    this.refuse = refuse;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmAuditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmAuditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root rather than parent;
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_alarm_audit_detail, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmAuditDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deal_lin;
      LinearLayout dealLin = rootView.findViewById(id);
      if (dealLin == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pass;
      TextView pass = rootView.findViewById(id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = rootView.findViewById(id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because it is handed to TitlebarByBtntextviewBinding.bind, which
      // resolves its inner views; that bind is called only after this null check passes.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new ActivityAlarmAuditDetailBinding((LinearLayout) rootView, dealLin, linearLayout,
          pass, refuse, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
