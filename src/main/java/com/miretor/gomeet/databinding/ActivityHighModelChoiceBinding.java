/*
 * Wraps the inflated activity_high_model_choice layout and exposes its pull-to-refresh list and
 * its nested title bar binding. Both inflate overloads inflate the layout and then call bind, and
 * bind also accepts a root inflated elsewhere. bind returns a binding only when both views are
 * present; otherwise it throws a NullPointerException that names the missing id.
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

public final class ActivityHighModelChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id lv_listview must be this library class, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityHighModelChoiceBinding(@NonNull LinearLayout rootView, @NonNull PullToRefreshListView lvListview,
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
  public static ActivityHighModelChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighModelChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // addView below does the attaching. When attachToParent is true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_high_model_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighModelChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records the id that failed so the exception below can name it.
    int id;
    missingId: {
      PullToRefreshListView lvListview = rootView.findViewById(R.id.lv_listview);
      if (lvListview == null) {
        id = R.id.lv_listview;
        break missingId;
      }
      View titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        id = R.id.titlebar;
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // raises ClassCastException here instead of the missing-view exception.
      return new ActivityHighModelChoiceBinding((LinearLayout) rootView, lvListview, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
