/*
 * Holds typed references to the five views of the act_member_layoutitme_addandremoveworker layout
 * under a LinearLayout root: a select-all checkbox, a name text field, a pull-to-refresh list and
 * two text buttons. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each view by id and stops at the first one that is absent. As a result, a binding object exists
 * only when every public field is non-null.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActMemberLayoutitmeAddandremoveworkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final PullToRefreshListView lvListMemberAddandremove;

  @NonNull
  public final TextView tvBtnAddRemove;

  @NonNull
  public final TextView tvBtnAddRemoveCancle;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActMemberLayoutitmeAddandremoveworkerBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAll, @NonNull EditText etNameSerach,
      @NonNull PullToRefreshListView lvListMemberAddandremove, @NonNull TextView tvBtnAddRemove,
      @NonNull TextView tvBtnAddRemoveCancle) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.etNameSerach = etNameSerach;
    this.lvListMemberAddandremove = lvListMemberAddandremove;
    this.tvBtnAddRemove = tvBtnAddRemove;
    this.tvBtnAddRemoveCancle = tvBtnAddRemoveCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMemberLayoutitmeAddandremoveworkerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMemberLayoutitmeAddandremoveworkerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching; attaching happens below instead. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_member_layoutitme_addandremoveworker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMemberLayoutitmeAddandremoveworkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failing view. For
    // example, if cb_all is found but et_name_serach is not, the message names et_name_serach and
    // the last three ids are never checked.
    missingId: {
      id = R.id.cb_all;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.lv_list_member_addandremove;
      PullToRefreshListView lvListMemberAddandremove = rootView.findViewById(id);
      if (lvListMemberAddandremove == null) {
        break missingId;
      }

      id = R.id.tv_btn_add_remove;
      TextView tvBtnAddRemove = rootView.findViewById(id);
      if (tvBtnAddRemove == null) {
        break missingId;
      }

      id = R.id.tv_btn_add_remove_cancle;
      TextView tvBtnAddRemoveCancle = rootView.findViewById(id);
      if (tvBtnAddRemoveCancle == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActMemberLayoutitmeAddandremoveworkerBinding((LinearLayout) rootView, cbAll,
          etNameSerach, lvListMemberAddandremove, tvBtnAddRemove, tvBtnAddRemoveCancle);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
