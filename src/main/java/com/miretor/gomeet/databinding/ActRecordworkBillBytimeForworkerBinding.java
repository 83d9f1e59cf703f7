/*
 * Wraps the act_recordwork_bill_bytime_forworker layout in one object with a final, typed field
 * for each required view. Both inflate overloads create the root view and pass it to bind. bind
 * looks up every child by id and throws on the first one that is absent. The titlebar is held as a
 * nested TitlebarBinding rather than as a plain view.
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

public final class ActRecordworkBillBytimeForworkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEditprice;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final PullToRefreshListView lvMineSupplier;

  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * This is a nested binding, not a raw view: bind finds the view under R.id.titlebar and passes
   * it to TitlebarBinding.bind.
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

  /**
   * The constructor is private, so every instance comes from bind, and only after all eleven
   * lookups have returned non-null views.
   */
  private ActRecordworkBillBytimeForworkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEditprice, @NonNull TextView btnSubmit,
      @NonNull PullToRefreshListView lvMineSupplier, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvDate, @NonNull TextView tvLoadtype,
      @NonNull TextView tvRecordworkEndtimedate, @NonNull TextView tvRecordworkPaytotalmoney,
      @NonNull TextView tvRecordworkProname, @NonNull TextView tvTotaltitle) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordworkBillBytimeForworkerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and does not attach, so the caller must place getRoot into a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordworkBillBytimeForworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over parent lets the inflater build layout params for
    // parent without adding the root to it. The root is added below at most once, and only on
    // request.
    View root = inflater.inflate(R.layout.act_recordwork_bill_bytime_forworker, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordworkBillBytimeForworkerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only one id is reported. For
    // example, if both btn_submit and tv_date were absent, id would hold R.id.btn_submit at the
    // break and tv_date would never be looked up.
    missingId: {
      id = R.id.btn_editprice;
      TextView btnEditprice = rootView.findViewById(id);
      if (btnEditprice == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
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
      // This runs only after the null check above, so the nested binding is always given a view
      // that was found.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_loadtype;
      TextView tvLoadtype = rootView.findViewById(id);
      if (tvLoadtype == null) {
        break missingId;
      }

      id = R.id.tv_recordwork_endtimedate;
      TextView tvRecordworkEndtimedate = rootView.findViewById(id);
      if (tvRecordworkEndtimedate == null) {
        break missingId;
      }

      id = R.id.tv_recordwork_paytotalmoney;
      TextView tvRecordworkPaytotalmoney = rootView.findViewById(id);
      if (tvRecordworkPaytotalmoney == null) {
        break missingId;
      }

      id = R.id.tv_recordwork_proname;
      TextView tvRecordworkProname = rootView.findViewById(id);
      if (tvRecordworkProname == null) {
        break missingId;
      }

      id = R.id.tv_totaltitle;
      TextView tvTotaltitle = rootView.findViewById(id);
      if (tvTotaltitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. Any other root class fails with a
      // ClassCastException instead of the missing-view message.
      return new ActRecordworkBillBytimeForworkerBinding((LinearLayout) rootView, btnEditprice,
          btnSubmit, lvMineSupplier, relSendemail, binding_titlebar, tvDate, tvLoadtype,
          tvRecordworkEndtimedate, tvRecordworkPaytotalmoney, tvRecordworkProname, tvTotaltitle);
    }
    // id still holds the value set just before the break, and getResourceName turns that number
    // into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
