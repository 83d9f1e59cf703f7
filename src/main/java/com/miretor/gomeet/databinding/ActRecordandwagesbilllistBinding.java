/*
 * Binds the act_recordandwagesbilllist layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds the pull-to-refresh expandable list and the included title
 * bar, then hands them to the private constructor. Since bind is the only caller of that
 * constructor, each instance holds both views; if either is absent, a NullPointerException names
 * the missing id instead.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.miretor.gomeet.R;

public final class ActRecordandwagesbilllistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshExpandableListView mainExpandablelistview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActRecordandwagesbilllistBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshExpandableListView mainExpandablelistview,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.mainExpandablelistview = mainExpandablelistview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordandwagesbilllistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordandwagesbilllistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent, which is
    // what bind must receive, while parent can still shape the root's layout parameters.
    View root = inflater.inflate(R.layout.act_recordandwagesbilllist, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordandwagesbilllistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The list is looked up before the title bar, so a layout lacking both reports
    // main_expandablelistview.
    missingId: {
      id = R.id.main_expandablelistview;
      PullToRefreshExpandableListView mainExpandablelistview = rootView.findViewById(id);
      if (mainExpandablelistview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActRecordandwagesbilllistBinding((LinearLayout) rootView,
          mainExpandablelistview, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
