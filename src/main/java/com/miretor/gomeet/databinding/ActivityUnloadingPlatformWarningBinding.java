/*
 * Binds the activity_unloading_platform_warning layout to typed references: a hint container, a
 * PullToRefreshListView and an included title bar. inflate creates the view tree and hands its
 * root to bind. bind resolves the three IDs in sequence, wrapping the title bar in its own
 * binding. The private constructor runs only when all three are found. Otherwise an exception
 * names the first missing ID.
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

public final class ActivityUnloadingPlatformWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LinearLayout child looked up by lin_hint_nomessage inside the root.
   */
  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Typed access to the included title bar's views goes through this nested binding.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityUnloadingPlatformWarningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHintNomessage, @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.linHintNomessage = linHintNomessage;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnloadingPlatformWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnloadingPlatformWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; a given parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_unloading_platform_warning, parent, false);
    // Setting the flag without a parent leads to addView on null, so both must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnloadingPlatformWarningBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return; id then identifies which required view was absent.
    missingId: {
      id = R.id.lin_hint_nomessage;
      LinearLayout linHintNomessage = (LinearLayout) rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = (PullToRefreshListView) rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Left as View because the nested binding receives the include whole.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityUnloadingPlatformWarningBinding((LinearLayout) rootView, linHintNomessage,
          lvListview, binding_titlebar);
    }
    // For example, a missing lv_listview produces a message ending in its package:id/lv_listview
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
