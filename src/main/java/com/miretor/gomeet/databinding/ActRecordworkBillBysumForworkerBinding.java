/*
 * Binds the R.layout.act_recordwork_bill_bysum_forworker layout to typed view references. inflate
 * creates the view tree, optionally adds it to a parent, and then calls bind. bind checks each
 * required ID in a fixed order and either builds the object through the private constructor or
 * throws, naming the first view it could not find. All references are final and are resolved once,
 * when the instance is created.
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
 * The private constructor means every instance has been checked by bind, so all of its fields are
 * non-null.
 */
public final class ActRecordworkBillBysumForworkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Holds the nested binding made from the view under R.id.titlebar.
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

  private ActRecordworkBillBysumForworkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEditprice, @NonNull TextView btnEditsum, @NonNull TextView btnSubmit,
      @NonNull PullToRefreshListView lvMineSupplier, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvDate, @NonNull TextView tvLoadtype,
      @NonNull TextView tvRecordworkEndtimedate, @NonNull TextView tvRecordworkPaytotalmoney,
      @NonNull TextView tvRecordworkProname, @NonNull TextView tvTotaltitle) {
    this.rootView = rootView;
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
   * Gives back the LinearLayout root that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordworkBillBysumForworkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is returned detached and no container's layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordworkBillBysumForworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is. The root comes back unattached,
    // and any attaching is done explicitly below.
    View root = inflater.inflate(R.layout.act_recordwork_bill_bysum_forworker, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so the returned fields point at the views now inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActRecordworkBillBysumForworkerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each null result breaks to the code after this block, leaving id at the failed ID.
    // Completing every lookup returns from inside the block instead.
    missingId: {
      id = R.id.btn_editprice;
      // Lookups start with btn_editprice. If several views are missing, the earliest one in this
      // sequence is the one named in the exception.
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
      // The included title bar is fetched as a plain View and then wrapped by TitlebarBinding.bind
      // on the next line.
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

      // The cast to LinearLayout throws ClassCastException if the layout's root element is of
      // another type.
      return new ActRecordworkBillBysumForworkerBinding((LinearLayout) rootView, btnEditprice,
          btnEditsum, btnSubmit, lvMineSupplier, relSendemail, binding_titlebar, tvDate, tvLoadtype,
          tvRecordworkEndtimedate, tvRecordworkPaytotalmoney, tvRecordworkProname, tvTotaltitle);
    }
    // Converts the integer ID into its full resource name. For example, a missing btn_submit is
    // reported with a name ending in ":id/btn_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
