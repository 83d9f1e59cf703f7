/*
 * Binds R.layout.activity_new_wages_salary_detail_forbankimage: a LinearLayout root holding a
 * NonScrollListView, a PullToRefreshScrollView, a TitlebarBinding for the title bar and nine
 * TextViews. inflate creates the tree and hands it to bind, which looks up all twelve children
 * under the root in a fixed order. If every lookup succeeds, the private constructor stores them
 * in final public fields. The first failure ends the lookups and throws a NullPointerException
 * naming that id.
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

public final class ActivityNewWagesSalaryDetailForbankimageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NonScrollListView lvListview;

  @NonNull
  public final PullToRefreshScrollView rlvRefreshscrollview;

  /**
   * Bound from the titlebar view through TitlebarBinding.bind rather than held as a raw view.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAlreadyTotalMoney;

  @NonNull
  public final TextView tvContractname;

  @NonNull
  public final TextView tvDatecreate;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvPayTypebill;

  @NonNull
  public final TextView tvPaystate;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvSubname;

  @NonNull
  public final TextView tvTotalpay;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityNewWagesSalaryDetailForbankimageBinding(@NonNull LinearLayout rootView,
      @NonNull NonScrollListView lvListview,
      @NonNull PullToRefreshScrollView rlvRefreshscrollview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvAlreadyTotalMoney, @NonNull TextView tvContractname,
      @NonNull TextView tvDatecreate, @NonNull TextView tvOperation,
      @NonNull TextView tvPayTypebill, @NonNull TextView tvPaystate,
      @NonNull TextView tvProjectname, @NonNull TextView tvSubname,
      @NonNull TextView tvTotalpay) {
    this.rootView = rootView;
    this.lvListview = lvListview;
    this.rlvRefreshscrollview = rlvRefreshscrollview;
    this.titlebar = titlebar;
    this.tvAlreadyTotalMoney = tvAlreadyTotalMoney;
    this.tvContractname = tvContractname;
    this.tvDatecreate = tvDatecreate;
    this.tvOperation = tvOperation;
    this.tvPayTypebill = tvPayTypebill;
    this.tvPaystate = tvPaystate;
    this.tvProjectname = tvProjectname;
    this.tvSubname = tvSubname;
    this.tvTotalpay = tvTotalpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWagesSalaryDetailForbankimageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWagesSalaryDetailForbankimageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and parent, if any, only provides layout parameters. The
    // addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_wages_salary_detail_forbankimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWagesSalaryDetailForbankimageBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    // For example, if tv_paystate and tv_subname are both missing, the lookups stop at tv_paystate
    // and id keeps that value. The message names tv_paystate, and tv_subname is never checked.
    missingId: {
      id = R.id.lv_listview;
      // The type is inferred from the assignment. A view with this id that is not a
      // NonScrollListView therefore throws ClassCastException here rather than a
      // NullPointerException.
      NonScrollListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.rlv_refreshscrollview;
      PullToRefreshScrollView rlvRefreshscrollview = rootView.findViewById(id);
      if (rlvRefreshscrollview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is created from the found view before the TextView lookups continue.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_alreadyTotalMoney;
      TextView tvAlreadyTotalMoney = rootView.findViewById(id);
      if (tvAlreadyTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_contractname;
      TextView tvContractname = rootView.findViewById(id);
      if (tvContractname == null) {
        break missingId;
      }

      id = R.id.tv_datecreate;
      TextView tvDatecreate = rootView.findViewById(id);
      if (tvDatecreate == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = rootView.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_payTypebill;
      TextView tvPayTypebill = rootView.findViewById(id);
      if (tvPayTypebill == null) {
        break missingId;
      }

      id = R.id.tv_paystate;
      TextView tvPaystate = rootView.findViewById(id);
      if (tvPaystate == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView tvSubname = rootView.findViewById(id);
      if (tvSubname == null) {
        break missingId;
      }

      id = R.id.tv_totalpay;
      TextView tvTotalpay = rootView.findViewById(id);
      if (tvTotalpay == null) {
        break missingId;
      }

      // The nine TextViews are passed by position, so their order must match the constructor's
      // parameters. Swapping two would compile and bind the wrong views. The cast also requires
      // the root to be a LinearLayout.
      return new ActivityNewWagesSalaryDetailForbankimageBinding((LinearLayout) rootView, lvListview,
          rlvRefreshscrollview, binding_titlebar, tvAlreadyTotalMoney, tvContractname, tvDatecreate,
          tvOperation, tvPayTypebill, tvPaystate, tvProjectname, tvSubname, tvTotalpay);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
