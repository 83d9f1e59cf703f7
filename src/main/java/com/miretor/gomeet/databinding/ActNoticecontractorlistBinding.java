/*
 * Wraps the inflated act_noticecontractorlist layout in an object that holds a final, non-null
 * reference to each required child view, plus a nested TitlebarBinding. Both inflate overloads end
 * in bind. bind looks up every id once, in a fixed order, and passes the results to the private
 * constructor, so an instance exists only when all six lookups succeed. A missing view stops bind
 * with a NullPointerException naming that id, so no field is ever left null.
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

public final class ActNoticecontractorlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final PullToRefreshListView lvMineSupplier;

  @NonNull
  public final RelativeLayout relSendemail;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActNoticecontractorlistBinding(@NonNull LinearLayout rootView,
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
  public static ActNoticecontractorlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticecontractorlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root. A non-null parent only
    // supplies layout params here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.act_noticecontractorlist, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoticecontractorlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids are tried in field order, so if both cb_all and rel_sendemail are absent the message
    // names cb_all.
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
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast throws ClassCastException when bind is handed a root that is not a LinearLayout.
      return new ActNoticecontractorlistBinding((LinearLayout) rootView, btnSubmit, cbAll,
          etNameSerach, lvMineSupplier, relSendemail, binding_titlebar);
    }
    // Looks up the full resource name for the failing id so the message names the view rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
