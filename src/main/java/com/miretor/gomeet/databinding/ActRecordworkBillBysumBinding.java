/*
 * Gives typed access to the views of the R.layout.act_recordwork_bill_bysum layout. Either inflate
 * method builds the view tree and passes it to bind. bind finds each required child by ID and
 * hands them all to the private constructor, which stores them in final fields so the lookups run
 * once per instance. If a required ID is absent, bind throws, so callers never receive a partly
 * filled object.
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
 * Instances come only from bind, because the constructor is private, and each one stays tied to
 * the single view tree it was built from.
 */
public final class ActRecordworkBillBysumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEditday;

  @NonNull
  public final TextView btnEditprice;

  @NonNull
  public final TextView btnEditsum;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final PullToRefreshListView lvMineSupplier;

  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * Stores what TitlebarBinding.bind returned for the view under R.id.titlebar, not that raw View.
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

  private ActRecordworkBillBysumBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEditday,
      @NonNull TextView btnEditprice, @NonNull TextView btnEditsum, @NonNull TextView btnSubmit,
      @NonNull PullToRefreshListView lvMineSupplier, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvDate, @NonNull TextView tvLoadtype,
      @NonNull TextView tvRecordworkEndtimedate, @NonNull TextView tvRecordworkPaytotalmoney,
      @NonNull TextView tvRecordworkProname, @NonNull TextView tvTotaltitle) {
    this.rootView = rootView;
    this.btnEditday = btnEditday;
    this.btnEditprice = btnEditprice;
    this.btnEditsum = btnEditsum;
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
   * Returns the LinearLayout that bind was given as its root, which the caller can pass to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordworkBillBysumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordworkBillBysumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and parent only supplies matching layout params.
    View root = inflater.inflate(R.layout.act_recordwork_bill_bysum, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordworkBillBysumBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, and id still holds the ID that failed. Only a
    // full set of views reaches the return inside the block.
    missingId: {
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

      id = R.id.btn_editsum;
      TextView btnEditsum = rootView.findViewById(R.id.btn_editsum);
      if (btnEditsum == null) {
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
      // Looked up as a plain View and handed straight to TitlebarBinding.bind.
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActRecordworkBillBysumBinding((LinearLayout) rootView, btnEditday, btnEditprice,
          btnEditsum, btnSubmit, lvMineSupplier, relSendemail, binding_titlebar, tvDate, tvLoadtype,
          tvRecordworkEndtimedate, tvRecordworkPaytotalmoney, tvRecordworkProname, tvTotaltitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // full resource name; for example, a missing tv_date gives a name ending in ":id/tv_date".
    // Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
