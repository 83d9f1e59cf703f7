/*
 * Binds layout act_current_roll_call: a hint container, a pull-to-refresh list, project and date
 * text views, and a titlebar. Either inflate overload builds the tree and hands its root to bind.
 * bind looks up the five IDs in a fixed order, wraps the titlebar view in a TitlebarBinding, and
 * constructs the instance only when all are found. Every field therefore refers into the same tree
 * as rootView, and the first missing view is reported by name in a NullPointerException.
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

public final class ActCurrentRollCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Unlike the point-project binding, this one also requires tv_projectName, so a layout lacking
   * it fails in bind.
   */
  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvTimedate;

  private ActCurrentRollCallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHintNomessage, @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvProjectName,
      @NonNull TextView tvTimedate) {
    this.rootView = rootView;
    this.linHintNomessage = linHintNomessage;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvProjectName = tvProjectName;
    this.tvTimedate = tvTimedate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCurrentRollCallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root comes back detached, with no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCurrentRollCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; with true the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.act_current_roll_call, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCurrentRollCallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports its ID.
    int id;
    // Checks go lin_hint_nomessage, lv_listview, titlebar, tv_projectName, tv_timedate. Example:
    // if only tv_projectName is absent, the first three pass, id becomes R.id.tv_projectName, and
    // tv_timedate is never checked.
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
      // The titlebar's own lookups happen inside TitlebarBinding.bind; any exception it raises
      // leaves this method before the text views are checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_projectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_timedate;
      TextView tvTimedate = rootView.findViewById(id);
      if (tvTimedate == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step and throws ClassCastException for another root
      // type.
      return new ActCurrentRollCallBinding((LinearLayout) rootView, linHintNomessage, lvListview,
          binding_titlebar, tvProjectName, tvTimedate);
    }
    // id here is always the ID of the lookup that returned null, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
