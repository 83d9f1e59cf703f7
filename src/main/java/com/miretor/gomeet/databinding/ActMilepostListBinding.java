/*
 * Binds act_milepost_list: a pull-to-refresh list and a title bar under a LinearLayout root. The
 * title bar is bound through TitlebarByBtntextviewBinding rather than the TitlebarBinding used by
 * the member screens. inflate builds the tree and passes it to bind, which checks both ids in
 * order and throws naming the first one absent.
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

public final class ActMilepostListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActMilepostListBinding(@NonNull LinearLayout rootView,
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
  public static ActMilepostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMilepostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_milepost_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMilepostListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The list is checked first, so a layout missing both the list and the title bar reports
    // lv_listview alone.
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
      // The nested bind receives the title bar view; any exception it throws passes out of this
      // method uncaught.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new ActMilepostListBinding((LinearLayout) rootView, lvListview, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
