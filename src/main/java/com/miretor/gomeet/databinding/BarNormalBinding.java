/*
 * Binds a bar layout whose RelativeLayout root holds a back ImageView, a title TextView and an
 * action TextView. inflate creates the tree and delegates to bind, which checks that all three
 * children exist before constructing the holder. Callers then reach the views through the final
 * public fields and use getRoot to place the whole bar.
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

public final class BarNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barAction;

  @NonNull
  public final ImageView barBack;

  @NonNull
  public final TextView barTitle;

  private BarNormalBinding(@NonNull RelativeLayout rootView, @NonNull TextView barAction,
      @NonNull ImageView barBack, @NonNull TextView barTitle) {
    this.rootView = rootView;
    this.barAction = barAction;
    this.barBack = barBack;
    this.barTitle = barTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root using the parent's layout params.
    // The real attach happens only through the addView call, and only when requested.
    View root = inflater.inflate(R.layout.bar_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarNormalBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still holding the ID that failed, and the code after
    // the block turns that ID into the error.
    missingId: {
      id = R.id.bar_action;
      TextView barAction = rootView.findViewById(id);
      if (barAction == null) {
        break missingId;
      }

      id = R.id.bar_back;
      ImageView barBack = rootView.findViewById(id);
      if (barBack == null) {
        break missingId;
      }

      id = R.id.bar_title;
      TextView barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }

      // The cast assumes the bar layout's top element is a RelativeLayout; the return type of
      // getRoot depends on this.
      return new BarNormalBinding((RelativeLayout) rootView, barAction, barBack, barTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
