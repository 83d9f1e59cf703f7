/*
 * Gathers the views of layout act_towercrans_alarm: two header layouts, a PullToRefreshListView,
 * two TextViews and a nested TitlebarBinding. inflate builds the tree and passes it to bind. bind
 * checks six ids in declaration order and builds the object only when all are present. linHeader1
 * is typed as BtnLinearLayout, so the view at lin_header1 must be that class or a subclass of it.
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
import com.miretor.gomeet.activity.myproject.smartsite.towercrane.views.BtnLinearLayout;

public final class ActTowercransAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BtnLinearLayout linHeader1;

  /**
   * Declared as a plain LinearLayout, so any LinearLayout subclass at lin_header2 is accepted.
   */
  @NonNull
  public final LinearLayout linHeader2;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvEarlyWarningCount;

  @NonNull
  public final TextView tvWarningCount;

  private ActTowercransAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull BtnLinearLayout linHeader1, @NonNull LinearLayout linHeader2,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvEarlyWarningCount, @NonNull TextView tvWarningCount) {
    this.rootView = rootView;
    this.linHeader1 = linHeader1;
    this.linHeader2 = linHeader2;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvEarlyWarningCount = tvEarlyWarningCount;
    this.tvWarningCount = tvWarningCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTowercransAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTowercransAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately, so a null parent is
    // fine when attachToParent is false.
    View root = inflater.inflate(R.layout.act_towercrans_alarm, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTowercransAlarmBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its resource name.
    int id;
    // Each id is written before its lookup, so the shared throw below can name it. For example, if
    // lin_header1 and lin_header2 exist but lv_listview does not, the block exits with id equal to
    // R.id.lv_listview.
    missingId: {
      id = R.id.lin_header1;
      // The result is cast to the declared type on assignment. A view of another class at this id
      // therefore throws ClassCastException instead of taking the missing-view path.
      BtnLinearLayout linHeader1 = rootView.findViewById(id);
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
      // The title bar is wrapped before the two count TextViews are looked up.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_earlyWarningCount;
      TextView tvEarlyWarningCount = rootView.findViewById(id);
      if (tvEarlyWarningCount == null) {
        break missingId;
      }

      id = R.id.tv_warningCount;
      TextView tvWarningCount = rootView.findViewById(id);
      if (tvWarningCount == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root cast fails with
      // ClassCastException if the root element is not a LinearLayout.
      return new ActTowercransAlarmBinding((LinearLayout) rootView, linHeader1, linHeader2,
          lvListview, binding_titlebar, tvEarlyWarningCount, tvWarningCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
