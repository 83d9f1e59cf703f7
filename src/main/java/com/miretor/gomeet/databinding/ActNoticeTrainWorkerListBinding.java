/*
 * Wraps the act_notice_train_worker_list layout and exposes its submit button, select-all
 * checkbox, search field, pull-to-refresh list and container as typed fields, plus a nested
 * title-bar binding. inflate creates the tree detached, attaches it when asked, and calls bind.
 * bind checks the six IDs in order and either builds the object or throws a NullPointerException
 * naming the first missing ID.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

/**
 * A view binding for {@link ViewBinding} representing a layout.
 */
public final class ActNoticeTrainWorkerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etNameSerach;

  /**
   * Looked up under lv_mine_supplier, the same ID the project-list layout uses. bind searches only
   * inside the root it is given, so each layout finds its own list.
   */
  @NonNull
  public final PullToRefreshListView lvMineSupplier;

  @NonNull
  public final RelativeLayout relSendemail;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActNoticeTrainWorkerListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull CheckBox cbAll, @NonNull EditText etNameSerach,
      @NonNull PullToRefreshListView lvMineSupplier, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAll = cbAll;
    this.etNameSerach = etNameSerach;
    this.lvMineSupplier = lvMineSupplier;
    this.relSendemail = relSendemail;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNoticeTrainWorkerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticeTrainWorkerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the new root instead of parent; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.act_notice_train_worker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoticeTrainWorkerListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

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

      id = R.id.lv_mine_supplier;
      PullToRefreshListView lvMineSupplier = rootView.findViewById(id);
      if (lvMineSupplier == null) {
        break missingId;
      }

      id = R.id.rel_sendemail;
      RelativeLayout relSendemail = rootView.findViewById(id);
      if (relSendemail == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View because only its presence is checked here; it is turned into a
      // TitlebarBinding just after.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // Reached only when every lookup and the nested bind succeed; the cast requires a
      // LinearLayout root.
      return new ActNoticeTrainWorkerListBinding((LinearLayout) rootView, btnSubmit, cbAll,
          etNameSerach, lvMineSupplier, relSendemail, binding_titlebar);
    }
    // id holds the ID of the lookup that failed, so if only rel_sendemail is absent, the message
    // names rel_sendemail and titlebar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
