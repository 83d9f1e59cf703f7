/*
 * Gathers the views of layout act_supplier_evaluate_list: a PullToRefreshListView and a nested
 * TitlebarBinding. Both inflate overloads pass the inflated tree to bind. bind looks up
 * lv_listview and then titlebar, and throws on the first one that is missing.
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

public final class ActSupplierEvaluateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById casts its result to the declared type, so the view with id lv_listview must be a
   * PullToRefreshListView. Otherwise the assignment throws ClassCastException instead of taking
   * the missing-view path.
   */
  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActSupplierEvaluateListBinding(@NonNull LinearLayout rootView,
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
  public static ActSupplierEvaluateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSupplierEvaluateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching happens below, so a null parent is
    // allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.act_supplier_evaluate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSupplierEvaluateListBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its resource name.
    int id;
    // If lv_listview is missing, id still holds R.id.lv_listview at the break. titlebar is then
    // never looked up, and the message names the list.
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

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActSupplierEvaluateListBinding((LinearLayout) rootView, lvListview,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
