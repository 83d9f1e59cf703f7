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

/**
 * Holds the views of R.layout.act_newnoticelist. A returned instance always has every field set,
 * because bind throws before construction if any view is missing.
 */
public final class ActNewnoticelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvListReceive;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActNewnoticelistBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvListReceive, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.lvListReceive = lvListReceive;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewnoticelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewnoticelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params. Attaching happens just below.
    View root = inflater.inflate(R.layout.act_newnoticelist, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewnoticelistBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_list_receive;
      PullToRefreshListView lvListReceive = rootView.findViewById(id);
      if (lvListReceive == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast throws ClassCastException unless the top element of the layout is a LinearLayout.
      return new ActNewnoticelistBinding((LinearLayout) rootView, lvListReceive,
          binding_titlebar);
    }
    // id still holds the lookup that failed, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
