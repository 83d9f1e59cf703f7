/*
 * Binds the act_worker_in_file layout, which holds a PullToRefreshListView and an included title
 * bar wrapped in its own TitlebarBinding. inflate inflates the layout and passes the root to bind;
 * bind checks both ids under the root and either builds the binding or throws NullPointerException
 * naming the first missing id.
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

public final class ActWorkerInFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * A nested binding rather than a raw view; bind builds it by passing the view found under
   * R.id.titlebar to TitlebarBinding.bind.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private ActWorkerInFileBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkerInFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerInFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so that bind receives the inflated root and not the
    // parent; a requested attach is done by addView below.
    View root = inflater.inflate(R.layout.act_worker_in_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerInFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Looked up as a plain View because only its presence is checked here; any further
      // requirements on it are checked by TitlebarBinding.bind.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActWorkerInFileBinding((LinearLayout) rootView, lvListview, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
