/*
 * Keeps typed references to the act_smokedetection_alarm layout: two header rows, a
 * pull-to-refresh list, two alarm count text views and a nested title bar binding. inflate builds
 * the tree and hands the root to bind, which resolves every child or throws. A failed lookup jumps
 * out of a labeled block. The ID that was being searched is then turned into a resource name for
 * the exception message.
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

public final class ActSmokedetectionAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both header rows must be LinearLayouts, because bind returns each one under that type.
   */
  @NonNull
  public final LinearLayout linHeader1;

  @NonNull
  public final LinearLayout linHeader2;

  /**
   * This list uses the same lv_listview ID as the smoke detection layout. It is resolved in this
   * layout's own tree.
   */
  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAlarmCount;

  @NonNull
  public final TextView tvTotalAlarmCount;

  private ActSmokedetectionAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHeader1, @NonNull LinearLayout linHeader2,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvAlarmCount, @NonNull TextView tvTotalAlarmCount) {
    this.rootView = rootView;
    this.linHeader1 = linHeader1;
    this.linHeader2 = linHeader2;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvAlarmCount = tvAlarmCount;
    this.tvTotalAlarmCount = tvTotalAlarmCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSmokedetectionAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding, and the caller decides where to add its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSmokedetectionAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent makes addView throw a NullPointerException before
    // bind runs.
    View root = inflater.inflate(R.layout.act_smokedetection_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSmokedetectionAlarmBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.lin_header1;
      LinearLayout linHeader1 = rootView.findViewById(id);
      if (linHeader1 == null) {
        break missingId;
      }

      id = R.id.lin_header2;
      LinearLayout linHeader2 = rootView.findViewById(id);
      if (linHeader2 == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Creates the nested binding for the included title bar view.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_alarmCount;
      TextView tvAlarmCount = rootView.findViewById(id);
      if (tvAlarmCount == null) {
        break missingId;
      }

      id = R.id.tv_totalAlarmCount;
      TextView tvTotalAlarmCount = rootView.findViewById(id);
      if (tvTotalAlarmCount == null) {
        break missingId;
      }

      // All six children are non-null at this point. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActSmokedetectionAlarmBinding((LinearLayout) rootView, linHeader1, linHeader2,
          lvListview, binding_titlebar, tvAlarmCount, tvTotalAlarmCount);
    }
    // For example, a layout without tv_totalAlarmCount but with every earlier view produces a
    // message that ends with a name of the form package:id/tv_totalAlarmCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
