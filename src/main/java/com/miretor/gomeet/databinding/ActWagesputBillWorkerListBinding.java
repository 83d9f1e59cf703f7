/*
 * Wraps the act_wagesput_bill_worker_list layout, holding ten children. These are a select-all
 * CheckBox, a pull-to-refresh list, a LinearLayout, a platform SearchView, an included title bar
 * and five TextViews. inflate builds the view tree and passes it to bind, the only caller of the
 * private constructor. bind checks the children one by one in declaration order. It returns the
 * holder if all are present; otherwise it throws a NullPointerException carrying the resource name
 * of the first one missing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActWagesputBillWorkerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Typed as LinearLayout for this layout, though the sibling bill-list holders give the same id
   * as a RelativeLayout. The field type has to follow this layout's own XML.
   */
  @NonNull
  public final LinearLayout relSendemail;

  /**
   * This is android.widget.SearchView, not the AndroidX one. The layout must use the same class
   * for the typed lookup to succeed.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTotalmoney;

  private ActWagesputBillWorkerListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAll,
      @NonNull PullToRefreshListView lvListview, @NonNull LinearLayout relSendemail,
      @NonNull SearchView searchView, @NonNull TitlebarBinding titlebar, @NonNull TextView tvDate,
      @NonNull TextView tvProjectname, @NonNull TextView tvRule, @NonNull TextView tvSubmit,
      @NonNull TextView tvTotalmoney) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.lvListview = lvListview;
    this.relSendemail = relSendemail;
    this.searchView = searchView;
    this.titlebar = titlebar;
    this.tvDate = tvDate;
    this.tvProjectname = tvProjectname;
    this.tvRule = tvRule;
    this.tvSubmit = tvSubmit;
    this.tvTotalmoney = tvTotalmoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesputBillWorkerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWagesputBillWorkerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching happens afterwards only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.act_wagesput_bill_worker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesputBillWorkerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ten checks run in order, and the first null breaks out with id still set to that view's id.
    // Views after it are never looked up.
    missingId: {
      id = R.id.cb_all;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.rel_sendemail;
      // If the layout declared a different class under rel_sendemail, the typed assignment throws
      // ClassCastException before the null check runs.
      LinearLayout relSendemail = rootView.findViewById(id);
      if (relSendemail == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Wraps the included title bar. A view missing inside it makes TitlebarBinding.bind throw
      // rather than this method.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_totalmoney;
      TextView tvTotalmoney = rootView.findViewById(id);
      if (tvTotalmoney == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ActWagesputBillWorkerListBinding((LinearLayout) rootView, cbAll, lvListview,
          relSendemail, searchView, binding_titlebar, tvDate, tvProjectname, tvRule, tvSubmit,
          tvTotalmoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
