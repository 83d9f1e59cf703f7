/*
 * Binds the act_buildcontractor_list layout to a pull-to-refresh list and an included title bar,
 * using TitlebarByBtntextviewBinding for the bar rather than TitlebarBinding. inflate builds the
 * tree and passes its root to bind, which finds both views or throws a NullPointerException naming
 * the first missing id.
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

public final class ActBuildcontractorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvPulllistview;

  /**
   * Typed as TitlebarByBtntextviewBinding, so the included layout must match that binding, not the
   * TitlebarBinding used by other screens.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActBuildcontractorListBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvPulllistview, @NonNull TitlebarByBtntextviewBinding titlebar) {
    this.rootView = rootView;
    this.lvPulllistview = lvPulllistview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBuildcontractorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBuildcontractorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind, and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.act_buildcontractor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBuildcontractorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked first, so if both views are missing the error names lv_pulllistview.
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
      // The bar is wrapped only after its view has been found, so a null view never reaches this
      // bind.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // The root is cast to LinearLayout, and any other root type throws a ClassCastException
      // here.
      return new ActBuildcontractorListBinding((LinearLayout) rootView, lvPulllistview,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
