/*
 * Binds the act_pro_end_reportformattend_count layout to typed final fields: a hint LinearLayout,
 * a PullToRefreshListView and a nested TitlebarBinding for the included title bar. Both inflate
 * overloads inflate the layout and pass its root to bind, which looks up each child by id and
 * builds the holder through the private constructor. If any of the three ids is absent, the
 * failure surfaces at bind time as a NullPointerException rather than later when a field is used.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActProEndReportformattendCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActProEndReportformattendCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHintNomessage, @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.linHintNomessage = linHintNomessage;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProEndReportformattendCountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProEndReportformattendCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches; parent is passed only to supply
    // layout params, and attaching is done by hand below so that bind gets the same root either
    // way.
    View root = inflater.inflate(R.layout.act_pro_end_reportformattend_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProEndReportformattendCountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.lin_hint_nomessage;
      LinearLayout linHintNomessage = rootView.findViewById(id);
      if (linHintNomessage == null) {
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
      // The included title bar is handed to TitlebarBinding.bind, so the field holds a nested
      // binding rather than a raw View.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast requires the layout's root to be a LinearLayout; any other root type makes bind
      // throw ClassCastException here.
      return new ActProEndReportformattendCountBinding((LinearLayout) rootView, linHintNomessage,
          lvListview, binding_titlebar);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.miretor.gomeet:id/lv_listview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
