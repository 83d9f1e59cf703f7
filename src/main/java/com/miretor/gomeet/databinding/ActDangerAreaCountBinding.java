/*
 * Binds layout act_danger_area_count, which holds one pull-to-refresh list and a titlebar, to
 * final fields. Both inflate overloads build the tree and pass its root to bind. bind checks the
 * list and then the titlebar, wraps the titlebar in a TitlebarBinding, and builds the instance
 * only when both exist. A missing view ends the call with a NullPointerException naming it.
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

public final class ActDangerAreaCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvPulllistview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActDangerAreaCountBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvPulllistview, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.lvPulllistview = lvPulllistview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDangerAreaCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDangerAreaCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.act_danger_area_count, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDangerAreaCountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports its ID.
    int id;
    // With only two lookups, a layout missing both views reports lv_pulllistview, since the block
    // is left before titlebar is tried.
    missingId: {
      id = R.id.lv_pulllistview;
      PullToRefreshListView lvPulllistview = rootView.findViewById(id);
      if (lvPulllistview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Exceptions from TitlebarBinding.bind propagate out of this method unchanged.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ActDangerAreaCountBinding((LinearLayout) rootView, lvPulllistview,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
