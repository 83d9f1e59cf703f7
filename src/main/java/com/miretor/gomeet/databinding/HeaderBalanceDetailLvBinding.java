/*
 * Holds typed references to the six TextViews of header_balance_detail_lv plus its LinearLayout
 * root. inflate builds the view tree from the layout resource and passes the root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind checks every required ID in a fixed
 * order and throws on the first one absent, naming it. The constructor is private and called only
 * from bind with checked values, so the fields are never null.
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

import com.miretor.gomeet.R;

public final class HeaderBalanceDetailLvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actBalanceDetailLvHeaderTvEmonth;

  @NonNull
  public final TextView actBalanceDetailLvHeaderTvProject;

  @NonNull
  public final TextView actBalanceDetailLvHeaderTvSmonth;

  @NonNull
  public final TextView actBalanceDetailLvHeaderTvState;

  @NonNull
  public final TextView actBalanceDetailLvHeaderTvSubmit;

  @NonNull
  public final TextView actBalanceDetailLvHeaderTvSum;

  private HeaderBalanceDetailLvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actBalanceDetailLvHeaderTvEmonth,
      @NonNull TextView actBalanceDetailLvHeaderTvProject,
      @NonNull TextView actBalanceDetailLvHeaderTvSmonth,
      @NonNull TextView actBalanceDetailLvHeaderTvState,
      @NonNull TextView actBalanceDetailLvHeaderTvSubmit, @NonNull TextView actBalanceDetailLvHeaderTvSum) {
    this.rootView = rootView;
    this.actBalanceDetailLvHeaderTvEmonth = actBalanceDetailLvHeaderTvEmonth;
    this.actBalanceDetailLvHeaderTvProject = actBalanceDetailLvHeaderTvProject;
    this.actBalanceDetailLvHeaderTvSmonth = actBalanceDetailLvHeaderTvSmonth;
    this.actBalanceDetailLvHeaderTvState = actBalanceDetailLvHeaderTvState;
    this.actBalanceDetailLvHeaderTvSubmit = actBalanceDetailLvHeaderTvSubmit;
    this.actBalanceDetailLvHeaderTvSum = actBalanceDetailLvHeaderTvSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBalanceDetailLvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBalanceDetailLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens through the explicit addView
    // below. This also makes bind receive the layout's own root, since an attaching inflate
    // returns the parent instead.
    View root = inflater.inflate(R.layout.header_balance_detail_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBalanceDetailLvBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out to the code after this block. Because id is set
    // just before each lookup, the error names the first missing view in this order: emonth,
    // project, smonth, state, submit, sum.
    missingId: {
      id = R.id.act_balance_detail_lv_header_tv_emonth;
      TextView actBalanceDetailLvHeaderTvEmonth = rootView.findViewById(id);
      if (actBalanceDetailLvHeaderTvEmonth == null) {
        break missingId;
      }

      id = R.id.act_balance_detail_lv_header_tv_project;
      TextView actBalanceDetailLvHeaderTvProject = rootView.findViewById(id);
      if (actBalanceDetailLvHeaderTvProject == null) {
        break missingId;
      }

      id = R.id.act_balance_detail_lv_header_tv_smonth;
      TextView actBalanceDetailLvHeaderTvSmonth = rootView.findViewById(id);
      if (actBalanceDetailLvHeaderTvSmonth == null) {
        break missingId;
      }

      id = R.id.act_balance_detail_lv_header_tv_state;
      TextView actBalanceDetailLvHeaderTvState = rootView.findViewById(id);
      if (actBalanceDetailLvHeaderTvState == null) {
        break missingId;
      }

      id = R.id.act_balance_detail_lv_header_tv_submit;
      TextView actBalanceDetailLvHeaderTvSubmit = rootView.findViewById(id);
      if (actBalanceDetailLvHeaderTvSubmit == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all six views exist and the holder can be built.
      id = R.id.act_balance_detail_lv_header_tv_sum;
      TextView actBalanceDetailLvHeaderTvSum = rootView.findViewById(id);
      if (actBalanceDetailLvHeaderTvSum == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top-level
      // element is changed to another type.
      return new HeaderBalanceDetailLvBinding((LinearLayout) rootView,
          actBalanceDetailLvHeaderTvEmonth, actBalanceDetailLvHeaderTvProject,
          actBalanceDetailLvHeaderTvSmonth, actBalanceDetailLvHeaderTvState,
          actBalanceDetailLvHeaderTvSubmit, actBalanceDetailLvHeaderTvSum);
    }
    // This runs only after a break, so id is always assigned here. getResourceName gives the entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
