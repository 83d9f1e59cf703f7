/*
 * Binds the act_jobtypegov layout, which holds a list view and an included title bar wrapped in
 * its own TitlebarBinding. An inflate overload creates the tree and hands its root to bind. bind
 * checks lv_listview and then titlebar, and throws a NullPointerException naming the first absent
 * id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActJobtypegovBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvListview;

  /**
   * Holds a nested binding rather than the raw view; it is built from the view found under the
   * titlebar id.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private ActJobtypegovBinding(@NonNull LinearLayout rootView, @NonNull ListView lvListview,
      @NonNull TitlebarBinding titlebar) {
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
  public static ActJobtypegovBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to the inflater only for layout params; attaching happens afterwards with
   * addView, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActJobtypegovBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_jobtypegov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActJobtypegovBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lv_listview;
      ListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Looked up as a plain View, because only this found view is passed on to
      // TitlebarBinding.bind.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast requires the layout's top view to be a LinearLayout, or it throws
      // ClassCastException.
      return new ActJobtypegovBinding((LinearLayout) rootView, lvListview, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
