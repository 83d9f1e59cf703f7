/*
 * Wraps a LinearLayout-rooted layout and exposes its single TextView, tvWorkername. Either inflate
 * overload inflates the layout and hands the root to bind, which finds the TextView by id and
 * fails with a NullPointerException naming that id if it is absent.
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

public final class LayoutAddWorkerNoticeWorkernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWorkername;

  private LayoutAddWorkerNoticeWorkernameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWorkername) {
    this.rootView = rootView;
    this.tvWorkername = tvWorkername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddWorkerNoticeWorkernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddWorkerNoticeWorkernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_worker_notice_workername, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddWorkerNoticeWorkernameBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, reaching the code after this block means tv_workername was not found.
    missingId: {
      id = R.id.tv_workername;
      TextView tvWorkername = rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new LayoutAddWorkerNoticeWorkernameBinding((LinearLayout) rootView, tvWorkername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
