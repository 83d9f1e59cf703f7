/*
 * Binds the act_project_train_record_list layout: a pull-to-refresh list and an included title bar
 * exposed through TitlebarByBtntextviewBinding. bind finds the list, then the title bar root,
 * wraps that root in the nested binding and returns the holder, or throws naming the first id it
 * could not find.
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

public final class ActProjectTrainRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActProjectTrainRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarByBtntextviewBinding titlebar) {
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
  public static ActProjectTrainRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProjectTrainRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_project_train_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProjectTrainRecordListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_listview;
      PullToRefreshListView lvListview = (PullToRefreshListView) rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a real view; failures
      // inside it surface as its own exceptions, not through the message below.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // Casting the root assumes the layout's top element is a LinearLayout; a different root type
      // throws ClassCastException here.
      return new ActProjectTrainRecordListBinding((LinearLayout) rootView, lvListview,
          binding_titlebar);
    }
    // id holds either lv_listview or titlebar here, depending on which lookup broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
