/*
 * Binds the act_recordwork_historybill layout: a LinearLayout root, a PullToRefreshListView, a
 * text view and a titlebar. The titlebar is wrapped in TitlebarByBtntextviewBinding instead of the
 * TitlebarBinding used by the other bindings. inflate creates the root and defers to bind, which
 * looks up the three children in order and throws on the first missing id.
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

public final class ActRecordworkHistorybillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvWorkcomfHistoryquery;

  /**
   * Typed TitlebarByBtntextviewBinding, so the view under R.id.titlebar goes to that class's bind
   * rather than to TitlebarBinding.bind.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvChoiceproject;

  private ActRecordworkHistorybillBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvWorkcomfHistoryquery,
      @NonNull TitlebarByBtntextviewBinding titlebar, @NonNull TextView tvChoiceproject) {
    this.rootView = rootView;
    this.lvWorkcomfHistoryquery = lvWorkcomfHistoryquery;
    this.titlebar = titlebar;
    this.tvChoiceproject = tvChoiceproject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordworkHistorybillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordworkHistorybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching happens separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.act_recordwork_historybill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordworkHistorybillBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // There are only three checks here. If lv_workcomf_historyquery is absent, id is
    // R.id.lv_workcomf_historyquery at the break and the titlebar is never bound.
    missingId: {
      id = R.id.lv_workcomf_historyquery;
      PullToRefreshListView lvWorkcomfHistoryquery = rootView.findViewById(id);
      if (lvWorkcomfHistoryquery == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_choiceproject;
      TextView tvChoiceproject = rootView.findViewById(id);
      if (tvChoiceproject == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActRecordworkHistorybillBinding((LinearLayout) rootView, lvWorkcomfHistoryquery,
          binding_titlebar, tvChoiceproject);
    }
    // id names the child that was null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
