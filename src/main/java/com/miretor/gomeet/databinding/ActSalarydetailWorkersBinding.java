/*
 * Binds the act_salarydetail_workers layout: a check box, a pull-to-refresh list, a LinearLayout,
 * a nested title bar binding and two text views. Both inflate overloads delegate to bind. bind
 * checks six ids in order and builds the instance only when all are present. Otherwise it throws
 * NullPointerException with the missing id's resource name.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActSalarydetailWorkersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Typed as LinearLayout, so the view under rel_sendemail must be a LinearLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relSendemail;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTotalmoney;

  private ActSalarydetailWorkersBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAll,
      @NonNull PullToRefreshListView lvListview, @NonNull LinearLayout relSendemail,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvSubmit,
      @NonNull TextView tvTotalmoney) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.lvListview = lvListview;
    this.relSendemail = relSendemail;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
    this.tvTotalmoney = tvTotalmoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSalarydetailWorkersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent.addView is
   * called without a null check.
   */
  @NonNull
  public static ActSalarydetailWorkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_salarydetail_workers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSalarydetailWorkersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order cb_all, lv_listview, rel_sendemail, titlebar, tv_submit,
    // tv_totalmoney. With tv_submit missing, id holds R.id.tv_submit at the break, and
    // tv_totalmoney is never looked up.
    missingId: {
      id = R.id.cb_all;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.rel_sendemail;
      LinearLayout relSendemail = rootView.findViewById(id);
      if (relSendemail == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar view is wrapped in its own binding before tv_submit is looked up.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_totalmoney;
      TextView tvTotalmoney = rootView.findViewById(id);
      if (tvTotalmoney == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout, the type getRoot returns.
      return new ActSalarydetailWorkersBinding((LinearLayout) rootView, cbAll, lvListview,
          relSendemail, binding_titlebar, tvSubmit, tvTotalmoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
