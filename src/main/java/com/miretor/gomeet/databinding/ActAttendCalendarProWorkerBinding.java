/*
 * Binds the act_attend_calendar_pro_worker layout to typed fields: a title bar binding, a
 * PullToRefreshListView, a LinearLayout and two TextViews. Inflation and binding are split, so
 * callers can either inflate the layout or bind a tree they already hold. Both paths run the same
 * five lookups in bind, in declaration order, and the binding exists only when all five succeed.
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

public final class ActAttendCalendarProWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Holds a TitlebarBinding built from the titlebar view, so the title bar's child views are
   * reached through this field rather than directly.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvWorkername;

  private ActAttendCalendarProWorkerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHintNomessage, @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvProjectname,
      @NonNull TextView tvWorkername) {
    this.rootView = rootView;
    this.linHintNomessage = linHintNomessage;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvProjectname = tvProjectname;
    this.tvWorkername = tvWorkername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttendCalendarProWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttendCalendarProWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_attend_calendar_pro_worker, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttendCalendarProWorkerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The first missing id breaks out of the block and skips construction; for example, with
    // lv_listview absent, the break leaves id as R.id.lv_listview and the tv_ lookups never run.
    missingId: {
      id = R.id.lin_hint_nomessage;
      LinearLayout linHintNomessage = (LinearLayout) rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = (PullToRefreshListView) rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before the text views are looked up, so the titlebar's own bind happens even if a
      // later lookup then fails.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_projectname;
      TextView tvProjectname = (TextView) rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_workername;
      TextView tvWorkername = (TextView) rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      // Reached only when all five lookups found views, so every argument is non-null.
      return new ActAttendCalendarProWorkerBinding((LinearLayout) rootView, linHintNomessage,
          lvListview, binding_titlebar, tvProjectname, tvWorkername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
