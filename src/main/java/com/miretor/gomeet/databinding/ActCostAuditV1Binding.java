/*
 * Binds act_cost_audit_v_1: a PullToRefreshScrollView, a NonScrollListView, a RoundProgressBar,
 * seven text views and a titlebar under a LinearLayout root. The inflate overloads inflate the
 * layout and then call bind. bind looks up eleven ids in a fixed order and wraps the titlebar in
 * its own binding as soon as it is found. It throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollListView;
import com.miretor.gomeet.view.RoundProgressBar;

public final class ActCostAuditV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its iv_ prefix, this view is bound as a TextView, so the layout must declare a
   * TextView or subclass for iv_back_data.
   */
  @NonNull
  public final TextView ivBackData;

  /**
   * NonScrollListView and RoundProgressBar are the app's own view classes, and the layout must use
   * exactly these types or subclasses for their ids.
   */
  @NonNull
  public final NonScrollListView lvCostAudit;

  @NonNull
  public final PullToRefreshScrollView rlvRefreshscrollview;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvCostprototalalreadypay;

  @NonNull
  public final TextView tvCostprototalneedpay;

  @NonNull
  public final TextView tvCostprototalperpay;

  @NonNull
  public final TextView tvCostprototalperpayRoundProgressBar;

  @NonNull
  public final TextView tvCostprototaltobepay;

  @NonNull
  public final TextView tvProjectname;

  private ActCostAuditV1Binding(@NonNull LinearLayout rootView, @NonNull TextView ivBackData,
      @NonNull NonScrollListView lvCostAudit,
      @NonNull PullToRefreshScrollView rlvRefreshscrollview,
      @NonNull RoundProgressBar roundProgressBar, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvCostprototalalreadypay, @NonNull TextView tvCostprototalneedpay,
      @NonNull TextView tvCostprototalperpay,
      @NonNull TextView tvCostprototalperpayRoundProgressBar,
      @NonNull TextView tvCostprototaltobepay, @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.ivBackData = ivBackData;
    this.lvCostAudit = lvCostAudit;
    this.rlvRefreshscrollview = rlvRefreshscrollview;
    this.roundProgressBar = roundProgressBar;
    this.titlebar = titlebar;
    this.tvCostprototalalreadypay = tvCostprototalalreadypay;
    this.tvCostprototalneedpay = tvCostprototalneedpay;
    this.tvCostprototalperpay = tvCostprototalperpay;
    this.tvCostprototalperpayRoundProgressBar = tvCostprototalperpayRoundProgressBar;
    this.tvCostprototaltobepay = tvCostprototaltobepay;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCostAuditV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCostAuditV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_cost_audit_v_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCostAuditV1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, so when several ids are absent,
      // the first one in this sequence is the one reported.
      id = R.id.iv_back_data;
      TextView ivBackData = rootView.findViewById(id);
      if (ivBackData == null) {
        break missingId;
      }

      id = R.id.lv_cost_audit;
      NonScrollListView lvCostAudit = rootView.findViewById(id);
      if (lvCostAudit == null) {
        break missingId;
      }

      id = R.id.rlv_refreshscrollview;
      PullToRefreshScrollView rlvRefreshscrollview = rootView.findViewById(id);
      if (rlvRefreshscrollview == null) {
        break missingId;
      }

      id = R.id.roundProgressBar;
      RoundProgressBar roundProgressBar = rootView.findViewById(id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Bound immediately after it is found, before the tv_costprototal views and tv_projectname
      // are looked up. If TitlebarBinding.bind throws, those later ids are never checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_costprototalalreadypay;
      TextView tvCostprototalalreadypay = rootView.findViewById(id);
      if (tvCostprototalalreadypay == null) {
        break missingId;
      }

      id = R.id.tv_costprototalneedpay;
      TextView tvCostprototalneedpay = rootView.findViewById(id);
      if (tvCostprototalneedpay == null) {
        break missingId;
      }

      id = R.id.tv_costprototalperpay;
      TextView tvCostprototalperpay = rootView.findViewById(id);
      if (tvCostprototalperpay == null) {
        break missingId;
      }

      // A separate TextView from tv_costprototalperpay; the mixed id
      // tv_costprototalperpay_roundProgressBar becomes the field
      // tvCostprototalperpayRoundProgressBar.
      id = R.id.tv_costprototalperpay_roundProgressBar;
      TextView tvCostprototalperpayRoundProgressBar = rootView.findViewById(id);
      if (tvCostprototalperpayRoundProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_costprototaltobepay;
      TextView tvCostprototaltobepay = rootView.findViewById(id);
      if (tvCostprototaltobepay == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Several neighbours are all TextViews,
      // so swapping two would still compile but put the wrong view in a field.
      return new ActCostAuditV1Binding((LinearLayout) rootView, ivBackData, lvCostAudit,
          rlvRefreshscrollview, roundProgressBar, binding_titlebar, tvCostprototalalreadypay,
          tvCostprototalneedpay, tvCostprototalperpay, tvCostprototalperpayRoundProgressBar,
          tvCostprototaltobepay, tvProjectname);
    }
    // Example: a layout lacking both roundProgressBar and tv_projectname stops at
    // roundProgressBar, the fourth lookup, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
