/*
 * Binds the views of layout act_cost_detail_v_1 to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required view by ID in a fixed order and wraps the titlebar child in
 * its own TitlebarBinding. Only when every lookup succeeds does it call the private constructor,
 * so a built instance never holds a null field. All fields point into the one tree held as
 * rootView, so the binding and that tree live and change together.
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

public final class ActCostDetailV1Binding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts whatever root it gets to LinearLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NonScrollListView lvCostAudit;

  @NonNull
  public final PullToRefreshScrollView rlvRefreshscrollview;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  /**
   * Held as a nested binding rather than the raw view, so the titlebar's inner views are reached
   * through this field.
   */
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

  /**
   * Private so that bind is the only way in, which keeps the rule that no field is null.
   */
  private ActCostDetailV1Binding(@NonNull LinearLayout rootView,
      @NonNull NonScrollListView lvCostAudit,
      @NonNull PullToRefreshScrollView rlvRefreshscrollview,
      @NonNull RoundProgressBar roundProgressBar, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvCostprototalalreadypay, @NonNull TextView tvCostprototalneedpay,
      @NonNull TextView tvCostprototalperpay,
      @NonNull TextView tvCostprototalperpayRoundProgressBar,
      @NonNull TextView tvCostprototaltobepay, @NonNull TextView tvProjectname) {
    this.rootView = rootView;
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
  public static ActCostDetailV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root comes back
    // unattached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCostDetailV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater returns the parent instead
    // of the layout root that bind needs; a given parent only supplies the root's layout params,
    // and attaching is done by addView below.
    View root = inflater.inflate(R.layout.act_cost_detail_v_1, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCostDetailV1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports its ID.
    int id;
    // id is overwritten before each lookup, so on a break it holds the first missing ID. Example:
    // if tv_costprototalneedpay is absent, the five views checked before it pass and id is
    // R.id.tv_costprototalneedpay. The views after it are never looked up.
    missingId: {
      id = R.id.lv_cost_audit;
      // findViewById checks rootView itself and its descendants, so a view nested at any depth is
      // found.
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
      // Only the titlebar's root view is checked here; TitlebarBinding.bind does its own lookups,
      // and any exception it throws ends this method before the remaining text views are checked.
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

      // The cast is the only check on the root's type and runs after every lookup has passed.
      return new ActCostDetailV1Binding((LinearLayout) rootView, lvCostAudit, rlvRefreshscrollview,
          roundProgressBar, binding_titlebar, tvCostprototalalreadypay, tvCostprototalneedpay,
          tvCostprototalperpay, tvCostprototalperpayRoundProgressBar, tvCostprototaltobepay,
          tvProjectname);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
