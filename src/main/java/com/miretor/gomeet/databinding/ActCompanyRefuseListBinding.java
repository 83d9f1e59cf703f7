/*
 * Binds act_company_refuse_list, which holds a pull-to-refresh list view from the handmark library
 * and a titlebar under a LinearLayout root. Callers get a binding either through inflate, which
 * ends in bind, or by calling bind on a root they already hold. bind fails fast with a
 * NullPointerException naming the first id absent from the tree.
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

public final class ActCompanyRefuseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's PullToRefreshListView, so the layout must declare that widget or a
   * subclass for this id. A different view class makes the assignment in bind fail with
   * ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView lvPulllistview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActCompanyRefuseListBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvPulllistview, @NonNull TitlebarBinding titlebar) {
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
  public static ActCompanyRefuseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCompanyRefuseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_company_refuse_list, parent, false);
    // attachToParent true requires a non-null parent; the @Nullable marking holds only when it is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCompanyRefuseListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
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
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActCompanyRefuseListBinding((LinearLayout) rootView, lvPulllistview,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
