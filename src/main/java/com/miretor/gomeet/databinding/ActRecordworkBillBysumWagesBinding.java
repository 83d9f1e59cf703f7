/*
 * Maps the R.layout.act_recordwork_bill_bysum_wages layout to a set of typed view fields.
 * Inflation and binding are separate steps: inflate produces the tree, and bind validates it and
 * builds the instance. Callers that already have the tree can call bind on it directly. bind looks
 * up each required ID once, in a fixed order, and throws on the first one that is absent, so a
 * returned object always holds every view.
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
 * Since the constructor is private, bind is the only place an instance is created, and it passes
 * only non-null views.
 */
public final class ActRecordworkBillBysumWagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEditpay;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final PullToRefreshListView lvMineSupplier;

  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * Holds the binding that TitlebarBinding.bind built for the included title bar, not the bar's
   * View itself.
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

  private ActRecordworkBillBysumWagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEditpay, @NonNull TextView btnSubmit,
      @NonNull PullToRefreshListView lvMineSupplier, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvDate, @NonNull TextView tvLoadtype,
      @NonNull TextView tvRecordworkEndtimedate, @NonNull TextView tvRecordworkPaytotalmoney,
      @NonNull TextView tvRecordworkProname, @NonNull TextView tvTotaltitle) {
    this.rootView = rootView;
    this.btnEditpay = btnEditpay;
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
   * Returns the root LinearLayout passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordworkBillBysumWagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until the tree
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordworkBillBysumWagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the tree itself. Passing parent here only lets the root's layout
    // params be built for that container type.
    View root = inflater.inflate(R.layout.act_recordwork_bill_bysum_wages, parent, false);
    // If attachToParent is true, parent is dereferenced, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordworkBillBysumWagesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break from this block means a lookup failed, and id names that view. Falling through the
    // whole block is impossible, because it ends in a return.
    missingId: {
      id = R.id.btn_editpay;
      // btn_editpay is checked first, so it is reported ahead of any other missing view.
      TextView btnEditpay = rootView.findViewById(R.id.btn_editpay);
      if (btnEditpay == null) {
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
      // Fetched as a plain View and passed to TitlebarBinding.bind, whose result is stored in the
      // titlebar field.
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

      // The cast to LinearLayout fails with ClassCastException if the root element of the layout
      // is a different type.
      return new ActRecordworkBillBysumWagesBinding((LinearLayout) rootView, btnEditpay, btnSubmit,
          lvMineSupplier, relSendemail, binding_titlebar, tvDate, tvLoadtype,
          tvRecordworkEndtimedate, tvRecordworkPaytotalmoney, tvRecordworkProname, tvTotaltitle);
    }
    // getResourceName turns the saved integer ID into a full resource name. For example, a missing
    // tv_totaltitle yields text ending in ":id/tv_totaltitle" after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
