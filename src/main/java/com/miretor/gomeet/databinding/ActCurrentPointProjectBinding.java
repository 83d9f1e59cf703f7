/*
 * Binds layout act_current_point_project: a hint container, a pull-to-refresh list, a date text
 * view and a titlebar. The inflate overloads produce the tree and pass its root to bind, which
 * checks the four IDs in order. bind wraps the titlebar in a TitlebarBinding and builds the
 * instance only when nothing is missing. A missing view gives a NullPointerException that names
 * the first absent ID.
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

public final class ActCurrentPointProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like every other view here, so the layout must contain lin_hint_nomessage for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvTimedate;

  private ActCurrentPointProjectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHintNomessage, @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvTimedate) {
    this.rootView = rootView;
    this.linHintNomessage = linHintNomessage;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvTimedate = tvTimedate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCurrentPointProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCurrentPointProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the layout root; parent, if given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.act_current_point_project, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCurrentPointProjectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports its ID.
    int id;
    // Order is lin_hint_nomessage, lv_listview, titlebar, tv_timedate. Example: with lv_listview
    // absent, id stays R.id.lv_listview, the block is left, and titlebar and tv_timedate are never
    // looked up.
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
      // Exceptions from TitlebarBinding.bind pass straight out of this method, ahead of the
      // tv_timedate check.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_timedate;
      TextView tvTimedate = rootView.findViewById(id);
      if (tvTimedate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast with ClassCastException.
      return new ActCurrentPointProjectBinding((LinearLayout) rootView, linHintNomessage,
          lvListview, binding_titlebar, tvTimedate);
    }
    // Resolves the int ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
