/*
 * Binds the act_power_manager_alarm layout: the root LinearLayout, a PullToRefreshListView, a
 * title bar wrapped as TitlebarBinding, the tvAlarmCount TextView and two header LinearLayouts.
 * bind looks each one up by id under the root and builds the binding only if all five are present.
 * inflate creates the tree first and then delegates to bind.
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

public final class ActPowerManagerAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the pull-to-refresh library's list view, so the layout must declare that class under
   * lv_listview or the generic findViewById assignment fails with a ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAlarmCount;

  @NonNull
  public final LinearLayout viewheader1;

  @NonNull
  public final LinearLayout viewheader2;

  private ActPowerManagerAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvAlarmCount, @NonNull LinearLayout viewheader1,
      @NonNull LinearLayout viewheader2) {
    this.rootView = rootView;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvAlarmCount = tvAlarmCount;
    this.viewheader1 = viewheader1;
    this.viewheader2 = viewheader2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPowerManagerAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPowerManagerAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_power_manager_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPowerManagerAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out here with id left at the lookup that missed. The throw after
    // the block is reached only that way, since success returns inside.
    missingId: {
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
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_alarmCount;
      TextView tvAlarmCount = rootView.findViewById(id);
      if (tvAlarmCount == null) {
        break missingId;
      }

      id = R.id.viewheader1;
      LinearLayout viewheader1 = rootView.findViewById(id);
      if (viewheader1 == null) {
        break missingId;
      }

      id = R.id.viewheader2;
      LinearLayout viewheader2 = rootView.findViewById(id);
      if (viewheader2 == null) {
        break missingId;
      }

      // Both header layouts are required like every other view; a layout variant without one of
      // them cannot be bound by this class.
      return new ActPowerManagerAlarmBinding((LinearLayout) rootView, lvListview, binding_titlebar,
          tvAlarmCount, viewheader1, viewheader2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
