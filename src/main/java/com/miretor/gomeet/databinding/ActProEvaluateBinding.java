/*
 * Binds the act_pro_evaluate layout to two typed fields: a PullToRefreshListView and the nested
 * TitlebarBinding of its included title bar. The inflate overloads inflate the layout detached,
 * attach it by hand when asked, and then defer to bind. bind resolves both ids in order and throws
 * NullPointerException naming the first one that is missing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActProEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvProEvaluate;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActProEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvProEvaluate, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.lvProEvaluate = lvProEvaluate;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only shapes the layout params; the addView that follows is
    // the only place the root is attached.
    View root = inflater.inflate(R.layout.act_pro_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProEvaluateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The list is checked first, so if both ids are missing the message names lv_pro_evaluate
      // and not titlebar.
      id = R.id.lv_pro_evaluate;
      PullToRefreshListView lvProEvaluate = rootView.findViewById(id);
      if (lvProEvaluate == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // TitlebarBinding.bind wraps the included view, so the titlebar field exposes its children
      // through a nested binding.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActProEvaluateBinding((LinearLayout) rootView, lvProEvaluate, binding_titlebar);
    }
    // Only reached through a break, so id is the first id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.miretor.gomeet:id/lv_pro_evaluate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
