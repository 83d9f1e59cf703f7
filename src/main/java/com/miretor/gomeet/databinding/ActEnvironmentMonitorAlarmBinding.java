/*
 * Gives typed access to the views of the act_environment_monitor_alarm layout: a LinearLayout root
 * holding a pull-to-refresh list, an included title bar and an alarm-count text view. Both inflate
 * overloads end in bind, and a pre-inflated root can also be passed to bind directly. bind looks
 * up each required view by id and reaches the private constructor only after every lookup
 * succeeds. The object holds nothing but these final references.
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

public final class ActEnvironmentMonitorAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAlarmCount;

  private ActEnvironmentMonitorAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvAlarmCount) {
    this.rootView = rootView;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvAlarmCount = tvAlarmCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEnvironmentMonitorAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnvironmentMonitorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater with attach forced to false lets it build layout params
    // from the parent without adding the view. Attaching happens just below, so a caller passing
    // true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.act_environment_monitor_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEnvironmentMonitorAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. If the list is found but the title bar is not, id
    // holds R.id.titlebar when the break runs, and the message names that view.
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

      // The root is cast to LinearLayout, so a tree with any other root type fails here with
      // ClassCastException.
      return new ActEnvironmentMonitorAlarmBinding((LinearLayout) rootView, lvListview,
          binding_titlebar, tvAlarmCount);
    }
    // Turns the numeric id left by the failing step into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
