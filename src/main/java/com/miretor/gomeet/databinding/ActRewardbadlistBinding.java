/*
 * Binds the act_rewardbadlist layout: a pull-to-refresh list, a nested title bar binding, a
 * LinearLayout and three text views. Both inflate overloads end in bind. bind checks the six ids
 * in order and throws for the first one missing, so a returned instance has every field set.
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

public final class ActRewardbadlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linHintBottom;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Holds a TitlebarBinding built from the view under R.id.titlebar rather than the view itself,
   * so the title bar's own children are reached through this object.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvExitworker;

  @NonNull
  public final TextView tvSaveworker;

  private ActRewardbadlistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHintBottom, @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvDivider,
      @NonNull TextView tvExitworker, @NonNull TextView tvSaveworker) {
    this.rootView = rootView;
    this.linHintBottom = linHintBottom;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvDivider = tvDivider;
    this.tvExitworker = tvExitworker;
    this.tvSaveworker = tvSaveworker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRewardbadlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRewardbadlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so it returns the layout root. Attaching happens below
    // only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.act_rewardbadlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRewardbadlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lin_hint_bottom;
      LinearLayout linHintBottom = rootView.findViewById(id);
      if (linHintBottom == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The title bar is fetched as a plain View because only its presence is checked here. Its
      // children are resolved by TitlebarBinding.bind on the next line.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // This call runs before tv_divider, tv_exitworker and tv_saveworker are checked, so those
      // lookups happen only after it returns.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_divider;
      TextView tvDivider = rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_exitworker;
      TextView tvExitworker = rootView.findViewById(id);
      if (tvExitworker == null) {
        break missingId;
      }

      id = R.id.tv_saveworker;
      TextView tvSaveworker = rootView.findViewById(id);
      if (tvSaveworker == null) {
        break missingId;
      }

      // Reached only after all six ids resolve; rootView must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ActRewardbadlistBinding((LinearLayout) rootView, linHintBottom, lvListview,
          binding_titlebar, tvDivider, tvExitworker, tvSaveworker);
    }
    // id still holds the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
