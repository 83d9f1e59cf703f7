/*
 * Gives typed access to the act_worker_app_contractlist layout, which holds a pull-to-refresh list
 * and a title bar. Unlike the other title-bar layouts here, the title bar is wrapped in a
 * TitlebarByBtntextviewBinding. inflate builds the view tree and hands the root to bind, which
 * checks both children and then creates the instance. An absent child ends in a
 * NullPointerException naming its ID.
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

public final class ActWorkerAppContractlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * This field's type is TitlebarByBtntextviewBinding, not TitlebarBinding, so callers reach a
   * different set of title bar views than in the other bindings.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActWorkerAppContractlistBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarByBtntextviewBinding titlebar) {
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
  public static ActWorkerAppContractlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerAppContractlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. A true attachToParent with
    // a null parent makes the next addView throw.
    View root = inflater.inflate(R.layout.act_worker_app_contractlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerAppContractlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // lv_listview is checked before titlebar, so when both are absent, the message names
    // lv_listview.
    missingId: {
      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The wrapping happens only after the titlebar view is known to be non-null.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // The cast requires the layout's top view to be a LinearLayout.
      return new ActWorkerAppContractlistBinding((LinearLayout) rootView, lvListview,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
