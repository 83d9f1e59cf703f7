/*
 * Binds act_member_new_add_worker: the same checkbox, name field and list ids used by the
 * add/remove item layout, plus a title bar and a single add button, under a LinearLayout root.
 * inflate passes the built tree to bind, which checks the ids in field order. The title bar is
 * found as a plain View and wrapped with TitlebarBinding.bind, so that field exposes a nested
 * binding rather than a widget.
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

public final class ActMemberNewAddWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final PullToRefreshListView lvListMemberAddandremove;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvBtnAdd;

  private ActMemberNewAddWorkerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAll,
      @NonNull EditText etNameSerach, @NonNull PullToRefreshListView lvListMemberAddandremove,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvBtnAdd) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.etNameSerach = etNameSerach;
    this.lvListMemberAddandremove = lvListMemberAddandremove;
    this.titlebar = titlebar;
    this.tvBtnAdd = tvBtnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMemberNewAddWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMemberNewAddWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params here; addView below attaches, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_member_new_add_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMemberNewAddWorkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id being searched, so a break reports it. For example, a missing
    // tv_btn_add is reported only after the four earlier lookups, including the title bar's nested
    // bind, have succeeded.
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

      // The title bar is fetched as a plain View because only TitlebarBinding.bind uses it. Any
      // exception thrown inside that call passes straight out of this method, ahead of the
      // tv_btn_add check.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_btn_add;
      TextView tvBtnAdd = rootView.findViewById(id);
      if (tvBtnAdd == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActMemberNewAddWorkerBinding((LinearLayout) rootView, cbAll, etNameSerach,
          lvListMemberAddandremove, binding_titlebar, tvBtnAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
