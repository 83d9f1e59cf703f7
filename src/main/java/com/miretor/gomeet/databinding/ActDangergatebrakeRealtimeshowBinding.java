/*
 * Binds layout act_dangergatebrake_realtimeshow, which holds an expandable pull-to-refresh list, a
 * titlebar and a project-name text view. Either inflate overload builds the tree and delegates to
 * bind. bind finds the three IDs in order, wraps the titlebar in a TitlebarBinding, and constructs
 * the instance only when none is missing. The first absent view is reported by resource name in a
 * NullPointerException, so a built binding never holds null.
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

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.miretor.gomeet.R;

public final class ActDangergatebrakeRealtimeshowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Expandable pull-to-refresh list bound from expandable_listview; it is looked up first, so its
   * absence is reported ahead of any other.
   */
  @NonNull
  public final PullToRefreshExpandableListView expandableListview;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvProjectname;

  private ActDangergatebrakeRealtimeshowBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshExpandableListView expandableListview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.expandableListview = expandableListview;
    this.titlebar = titlebar;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDangergatebrakeRealtimeshowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDangergatebrakeRealtimeshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; any parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.act_dangergatebrake_realtimeshow, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDangergatebrakeRealtimeshowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports its ID.
    int id;
    // Order is expandable_listview, titlebar, tv_projectname. Example: if titlebar is absent, id
    // becomes R.id.titlebar, the block is left, and tv_projectname is never checked.
    missingId: {
      id = R.id.expandable_listview;
      PullToRefreshExpandableListView expandableListview = rootView.findViewById(id);
      if (expandableListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs only once the titlebar view is found; its exceptions escape before tv_projectname is
      // looked up.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast with ClassCastException.
      return new ActDangergatebrakeRealtimeshowBinding((LinearLayout) rootView, expandableListview,
          binding_titlebar, tvProjectname);
    }
    // Converts the failing int ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
