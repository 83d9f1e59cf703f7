/*
 * Binds the audit detail layout, a LinearLayout root, to a ListView and a title bar wrapped in
 * TitlebarByBtntextviewBinding instead of TitlebarBinding. inflate builds the tree from
 * R.layout.act_workerdetail_audit and passes it to bind. bind checks the two ids in order and
 * throws an error naming the first one missing.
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

public final class ActWorkerdetailAuditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvListview;

  /**
   * Typed as TitlebarByBtntextviewBinding, so the title bar's inner views are reached through that
   * binding's fields; bind passes the view under R.id.titlebar to that class's bind.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActWorkerdetailAuditBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvListview, @NonNull TitlebarByBtntextviewBinding titlebar) {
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
  public static ActWorkerdetailAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays unattached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerdetailAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_workerdetail_audit, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerdetailAuditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.lv_listview;
      // The generic lookup casts to ListView, so any ListView subclass under this id is accepted.
      ListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Reached only when the title bar view is non-null, so the nested bind never receives null
      // from here.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      return new ActWorkerdetailAuditBinding((LinearLayout) rootView, lvListview,
          binding_titlebar);
    }
    // If lv_listview is missing, the title bar lookup never runs and the message names
    // R.id.lv_listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
