/*
 * Binds the act_recordprojectlist layout to a pull-to-refresh list and the included title bar.
 * inflate creates the tree and routes its root through bind. bind finds both views, wraps the
 * title bar in a TitlebarBinding, and only then calls the private constructor. As a result, every
 * instance holds both views; a missing one ends in a NullPointerException naming its id.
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

public final class ActRecordprojectlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Held as a nested binding built by TitlebarBinding.bind, not as the raw view found by id.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private ActRecordprojectlistBinding(@NonNull LinearLayout rootView,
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
  public static ActRecordprojectlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordprojectlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind needs; parent is still
    // used for the root's layout parameters.
    View root = inflater.inflate(R.layout.act_recordprojectlist, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a non-null parent is required there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordprojectlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The list is checked before the title bar, so a layout lacking both reports
    // "com.miretor.gomeet:id/lv_listview".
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
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // Both lookups have succeeded here; a root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new ActRecordprojectlistBinding((LinearLayout) rootView, lvListview, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
