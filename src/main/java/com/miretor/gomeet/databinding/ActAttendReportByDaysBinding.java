/*
 * Binds the act_attend_report_by_days layout to typed fields: a title bar binding, a
 * PullToRefreshListView, a LinearLayout and three TextViews. It shares lin_hint_nomessage,
 * lv_listview, titlebar and tv_projectname with other bindings here and adds tv_datestartandend
 * and tv_projectscope. inflate builds the tree and defers to bind, which checks all six ids in
 * order and constructs the binding only when none is missing.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActAttendReportByDaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * A TitlebarBinding, not a View; bind creates it from the view found under R.id.titlebar.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvDatestartandend;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvProjectscope;

  private ActAttendReportByDaysBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHintNomessage, @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvDatestartandend,
      @NonNull TextView tvProjectname, @NonNull TextView tvProjectscope) {
    this.rootView = rootView;
    this.linHintNomessage = linHintNomessage;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvDatestartandend = tvDatestartandend;
    this.tvProjectname = tvProjectname;
    this.tvProjectscope = tvProjectscope;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttendReportByDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root has no parent layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttendReportByDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are kept apart: inflate returns this layout's root, and only the
    // addView below attaches it, when asked.
    View root = inflater.inflate(R.layout.act_attend_report_by_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttendReportByDaysBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Six lookups run in declaration order; for example, if only tv_datestartandend is missing,
    // the first three succeed, the titlebar binding is already built, and id points at
    // R.id.tv_datestartandend when the block breaks.
    missingId: {
      id = R.id.lin_hint_nomessage;
      LinearLayout linHintNomessage = (LinearLayout) rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = (PullToRefreshListView) rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_datestartandend;
      TextView tvDatestartandend = (TextView) rootView.findViewById(id);
      if (tvDatestartandend == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = (TextView) rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_projectscope;
      TextView tvProjectscope = (TextView) rootView.findViewById(id);
      if (tvProjectscope == null) {
        break missingId;
      }

      // Only reached when all six views were found, so none of the stored fields is null.
      return new ActAttendReportByDaysBinding((LinearLayout) rootView, linHintNomessage, lvListview,
          binding_titlebar, tvDatestartandend, tvProjectname, tvProjectscope);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
