/*
 * Binds the act_power_manager layout: a LinearLayout root holding three LineChart views from the
 * charting library, a PowerBrokenLineView, a NonScrollGridView, five TextViews and a title bar.
 * bind resolves all eleven ids in a fixed order under the root, wraps the title bar in
 * TitlebarBinding, and passes the results to the private constructor. The inflate overloads only
 * create the view tree and call bind. A layout lacking any of these ids makes bind throw a
 * NullPointerException with that id's resource name.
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

import com.github.mikephil.charting.charts.LineChart;
import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollGridView;
import com.miretor.gomeet.view.PowerBrokenLineView;

public final class ActPowerManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PowerBrokenLineView brokenlineView;

  /**
   * currentLineChart, temperatureLineChart and voltageLineChart share the LineChart type, so only
   * their ids in bind tell them apart.
   */
  @NonNull
  public final LineChart currentLineChart;

  @NonNull
  public final NonScrollGridView gvGridview;

  @NonNull
  public final LineChart temperatureLineChart;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvCurrMonthPow;

  @NonNull
  public final TextView tvDeviceNoShow;

  @NonNull
  public final TextView tvPrecedingMonthPow;

  @NonNull
  public final TextView tvTodayPow;

  @NonNull
  public final TextView tvYesterdayPow;

  @NonNull
  public final LineChart voltageLineChart;

  /**
   * Argument order must match the call at the end of bind. Several parameters share the TextView
   * or LineChart type, so a swap would still compile and bind the wrong view to a field.
   */
  private ActPowerManagerBinding(@NonNull LinearLayout rootView,
      @NonNull PowerBrokenLineView brokenlineView, @NonNull LineChart currentLineChart,
      @NonNull NonScrollGridView gvGridview, @NonNull LineChart temperatureLineChart,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvCurrMonthPow,
      @NonNull TextView tvDeviceNoShow, @NonNull TextView tvPrecedingMonthPow,
      @NonNull TextView tvTodayPow, @NonNull TextView tvYesterdayPow,
      @NonNull LineChart voltageLineChart) {
    this.rootView = rootView;
    this.brokenlineView = brokenlineView;
    this.currentLineChart = currentLineChart;
    this.gvGridview = gvGridview;
    this.temperatureLineChart = temperatureLineChart;
    this.titlebar = titlebar;
    this.tvCurrMonthPow = tvCurrMonthPow;
    this.tvDeviceNoShow = tvDeviceNoShow;
    this.tvPrecedingMonthPow = tvPrecedingMonthPow;
    this.tvTodayPow = tvTodayPow;
    this.tvYesterdayPow = tvYesterdayPow;
    this.voltageLineChart = voltageLineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPowerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPowerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is a separate step below and
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.act_power_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPowerManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups are sequential and stop early. If tv_todayPow is missing, brokenline_view through
    // tv_precedingMonthPow have already been found, tv_yesterdayPow and voltageLineChart are never
    // searched, and the message names tv_todayPow.
    missingId: {
      id = R.id.brokenline_view;
      PowerBrokenLineView brokenlineView = rootView.findViewById(id);
      if (brokenlineView == null) {
        break missingId;
      }

      id = R.id.currentLineChart;
      LineChart currentLineChart = rootView.findViewById(id);
      if (currentLineChart == null) {
        break missingId;
      }

      id = R.id.gv_gridview;
      NonScrollGridView gvGridview = rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.temperatureLineChart;
      LineChart temperatureLineChart = rootView.findViewById(id);
      if (temperatureLineChart == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Built before the remaining TextView lookups, so a later missing view discards this nested
      // binding along with the partial results.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_currMonthPow;
      TextView tvCurrMonthPow = rootView.findViewById(id);
      if (tvCurrMonthPow == null) {
        break missingId;
      }

      id = R.id.tv_deviceNoShow;
      TextView tvDeviceNoShow = rootView.findViewById(id);
      if (tvDeviceNoShow == null) {
        break missingId;
      }

      id = R.id.tv_precedingMonthPow;
      TextView tvPrecedingMonthPow = rootView.findViewById(id);
      if (tvPrecedingMonthPow == null) {
        break missingId;
      }

      id = R.id.tv_todayPow;
      TextView tvTodayPow = rootView.findViewById(id);
      if (tvTodayPow == null) {
        break missingId;
      }

      id = R.id.tv_yesterdayPow;
      TextView tvYesterdayPow = rootView.findViewById(id);
      if (tvYesterdayPow == null) {
        break missingId;
      }

      id = R.id.voltageLineChart;
      LineChart voltageLineChart = rootView.findViewById(id);
      if (voltageLineChart == null) {
        break missingId;
      }

      return new ActPowerManagerBinding((LinearLayout) rootView, brokenlineView, currentLineChart,
          gvGridview, temperatureLineChart, binding_titlebar, tvCurrMonthPow, tvDeviceNoShow,
          tvPrecedingMonthPow, tvTodayPow, tvYesterdayPow, voltageLineChart);
    }
    // Reached only through a break, so id here is never one that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
