/*
 * Binds the activity_unloading_platform layout to typed references for a hint container, a
 * PullToRefreshListView and an included title bar. inflate builds the view tree and passes its
 * root to bind. bind resolves the three IDs in order, and the private constructor keeps them in
 * final fields. If any ID is missing, bind throws instead of returning a binding.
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

public final class ActivityUnloadingPlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child found by lin_hint_nomessage, distinct from the root.
   */
  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Binding of the included title bar, not the bare include view.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityUnloadingPlatformBinding(@NonNull LinearLayout rootView,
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
  public static ActivityUnloadingPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnloadingPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.activity_unloading_platform, parent, false);
    // Requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnloadingPlatformBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that lookup's ID, which the following
    // lines report.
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
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The include's root becomes the root of the nested binding.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast needs the layout's top element to be a LinearLayout.
      return new ActivityUnloadingPlatformBinding((LinearLayout) rootView, linHintNomessage,
          lvListview, binding_titlebar);
    }
    // Produces the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
