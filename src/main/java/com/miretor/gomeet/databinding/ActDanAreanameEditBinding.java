/*
 * Binds layout act_dan_areaname_edit: a pull-to-refresh list, three text views and a titlebar
 * bound as TitlebarByBtntextviewBinding. inflate produces the tree without attaching during
 * inflation, optionally adds it to the parent, and passes the root to bind. bind checks each ID in
 * order and constructs the binding only after all five are found. The first absent view aborts
 * with a NullPointerException naming its ID, so a built binding never has a null field.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActDanAreanameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvPulllistview;

  /**
   * Nested binding of the TitlebarByBtntextview kind; the bar's inner views are reached through
   * it, not through fields of this class.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvWorkercount;

  private ActDanAreanameEditBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvPulllistview, @NonNull TitlebarByBtntextviewBinding titlebar,
      @NonNull TextView tvFloor, @NonNull TextView tvProjectname, @NonNull TextView tvWorkercount) {
    this.rootView = rootView;
    this.lvPulllistview = lvPulllistview;
    this.titlebar = titlebar;
    this.tvFloor = tvFloor;
    this.tvProjectname = tvProjectname;
    this.tvWorkercount = tvWorkercount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDanAreanameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDanAreanameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.act_dan_areaname_edit, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDanAreanameEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports its ID.
    int id;
    // Order is lv_pulllistview, titlebar, tv_floor, tv_projectname, tv_workercount. Example: if
    // tv_floor and tv_workercount are both missing, id holds R.id.tv_floor when the block is left,
    // so only tv_floor is named.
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
      // Any exception from TitlebarByBtntextviewBinding.bind ends this method before the three
      // text views are looked up.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_floor;
      TextView tvFloor = rootView.findViewById(id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_workercount;
      TextView tvWorkercount = rootView.findViewById(id);
      if (tvWorkercount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActDanAreanameEditBinding((LinearLayout) rootView, lvPulllistview,
          binding_titlebar, tvFloor, tvProjectname, tvWorkercount);
    }
    // Only reached by a break, so id is the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
