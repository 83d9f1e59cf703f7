/*
 * Ties the act_worker_contractlist layout to typed fields for its pull-to-refresh list and its
 * title bar. inflate builds the tree from that layout and always finishes in bind. bind looks up
 * both ids, hands the title bar view to its nested binding and keeps that nested binding as
 * titlebar. The ids lv_listview and titlebar are the same R.id constants the certificate list
 * binding uses, so both layouts must declare them.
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

public final class ActWorkerContractlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActWorkerContractlistBinding(@NonNull LinearLayout rootView,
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
  public static ActWorkerContractlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root gets no LayoutParams from the XML until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerContractlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added afterwards only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_worker_contractlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerContractlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Because id is updated before each findViewById, breaking out of this block keeps the id of
    // the first view not found.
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
      // The title bar is bound through its own binding class, so that binding's required views are
      // checked at this point too.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActWorkerContractlistBinding((LinearLayout) rootView, lvListview,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
