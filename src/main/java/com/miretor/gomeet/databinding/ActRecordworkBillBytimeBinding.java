/*
 * Provides typed references to the views of the R.layout.act_recordwork_bill_bytime layout.
 * inflate builds the tree and can add it to a parent before handing it to bind. bind resolves each
 * required ID in turn and constructs the instance only when all of them are present. Otherwise it
 * throws with the resource name of the first view it could not find. The references are final, so
 * a binding always describes the tree it was made from.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

/**
 * Each instance is created by bind through the private constructor and keeps one fixed view tree.
 */
public final class ActRecordworkBillBytimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEditday;

  @NonNull
  public final TextView btnEditprice;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final PullToRefreshListView lvMineSupplier;

  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * Stores the nested TitlebarBinding created from the view under R.id.titlebar.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLoadtype;

  @NonNull
  public final TextView tvRecordworkEndtimedate;

  @NonNull
  public final TextView tvRecordworkPaytotalmoney;

  @NonNull
  public final TextView tvRecordworkProname;

  @NonNull
  public final TextView tvTotaltitle;

  private ActRecordworkBillBytimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEditday, @NonNull TextView btnEditprice, @NonNull TextView btnSubmit,
      @NonNull PullToRefreshListView lvMineSupplier, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvDate, @NonNull TextView tvLoadtype,
      @NonNull TextView tvRecordworkEndtimedate, @NonNull TextView tvRecordworkPaytotalmoney,
      @NonNull TextView tvRecordworkProname, @NonNull TextView tvTotaltitle) {
    this.rootView = rootView;
    this.btnEditday = btnEditday;
    this.btnEditprice = btnEditprice;
    this.btnSubmit = btnSubmit;
    this.lvMineSupplier = lvMineSupplier;
    this.relSendemail = relSendemail;
    this.titlebar = titlebar;
    this.tvDate = tvDate;
    this.tvLoadtype = tvLoadtype;
    this.tvRecordworkEndtimedate = tvRecordworkEndtimedate;
    this.tvRecordworkPaytotalmoney = tvRecordworkPaytotalmoney;
    this.tvRecordworkProname = tvRecordworkProname;
    this.tvTotaltitle = tvTotaltitle;
  }

  /**
   * Returns the LinearLayout root that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordworkBillBytimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller receives a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordworkBillBytimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so inflate returns the layout's own root. parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.act_recordwork_bill_bytime, parent, false);
    // A non-null parent is required here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so the binding refers to the views now placed in parent.
    return bind(root);
  }

  @NonNull
  public static ActRecordworkBillBytimeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block to the throw below. Reaching the end of the
    // lookups returns a complete binding from inside it.
    missingId: {
      // Lookup order begins at btn_editday, and only the first failure in this order is reported.
      id = R.id.btn_editday;
      TextView btnEditday = rootView.findViewById(R.id.btn_editday);
      if (btnEditday == null) {
        break missingId;
      }

      id = R.id.btn_editprice;
      TextView btnEditprice = rootView.findViewById(R.id.btn_editprice);
      if (btnEditprice == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lv_mine_supplier;
      PullToRefreshListView lvMineSupplier = rootView.findViewById(R.id.lv_mine_supplier);
      if (lvMineSupplier == null) {
        break missingId;
      }

      id = R.id.rel_sendemail;
      RelativeLayout relSendemail = rootView.findViewById(R.id.rel_sendemail);
      if (relSendemail == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The title bar is found as a plain View, and TitlebarBinding.bind on the next line builds
      // its binding.
      View titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_loadtype;
      TextView tvLoadtype = rootView.findViewById(R.id.tv_loadtype);
      if (tvLoadtype == null) {
        break missingId;
      }

      id = R.id.tv_recordwork_endtimedate;
      TextView tvRecordworkEndtimedate = rootView.findViewById(R.id.tv_recordwork_endtimedate);
      if (tvRecordworkEndtimedate == null) {
        break missingId;
      }

      id = R.id.tv_recordwork_paytotalmoney;
      TextView tvRecordworkPaytotalmoney = rootView.findViewById(R.id.tv_recordwork_paytotalmoney);
      if (tvRecordworkPaytotalmoney == null) {
        break missingId;
      }

      id = R.id.tv_recordwork_proname;
      TextView tvRecordworkProname = rootView.findViewById(R.id.tv_recordwork_proname);
      if (tvRecordworkProname == null) {
        break missingId;
      }

      id = R.id.tv_totaltitle;
      TextView tvTotaltitle = rootView.findViewById(R.id.tv_totaltitle);
      if (tvTotaltitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element
      // has any other type.
      return new ActRecordworkBillBytimeBinding((LinearLayout) rootView, btnEditday, btnEditprice,
          btnSubmit, lvMineSupplier, relSendemail, binding_titlebar, tvDate, tvLoadtype,
          tvRecordworkEndtimedate, tvRecordworkPaytotalmoney, tvRecordworkProname, tvTotaltitle);
    }
    // Builds the message from the full resource name of the failed ID. For example, a missing
    // rel_sendemail gives a name ending in ":id/rel_sendemail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
