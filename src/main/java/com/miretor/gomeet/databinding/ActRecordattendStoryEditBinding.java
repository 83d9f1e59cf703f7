/*
 * Binds the act_recordattend_story_edit layout to typed fields. It holds a submit text view, a
 * pull-to-refresh list, a relative layout, the included title bar and six text views, among them
 * attend and sign date. inflate produces the view tree and passes its root to bind. bind is the
 * sole caller of the private constructor and checks every view first, so no field of a returned
 * binding is null. A missing view produces a NullPointerException that names its resource.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActRecordattendStoryEditBinding implements ViewBinding {
  /**
   * Given back by getRoot; bind casts the root it receives to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final PullToRefreshListView lvMineSupplier;

  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * The included title bar is held through its own binding, built in bind from the view under
   * R.id.titlebar.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAttend;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvLoadtype;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvSigndate;

  private ActRecordattendStoryEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull PullToRefreshListView lvMineSupplier,
      @NonNull RelativeLayout relSendemail, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvAttend, @NonNull TextView tvDate, @NonNull TextView tvEndtime,
      @NonNull TextView tvLoadtype, @NonNull TextView tvProjectname,
      @NonNull TextView tvSigndate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lvMineSupplier = lvMineSupplier;
    this.relSendemail = relSendemail;
    this.titlebar = titlebar;
    this.tvAttend = tvAttend;
    this.tvDate = tvDate;
    this.tvEndtime = tvEndtime;
    this.tvLoadtype = tvLoadtype;
    this.tvProjectname = tvProjectname;
    this.tvSigndate = tvSigndate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordattendStoryEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the root is returned on its own, without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordattendStoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, which bind needs, rather than
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.act_recordattend_story_edit, parent, false);
    if (attachToParent) {
      // Executed only for attachToParent true, so that path requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordattendStoryEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // On a miss, id still holds the absent view's id, which becomes a name like
    // "com.miretor.gomeet:id/tv_signdate" below. Only the first miss, in the order written, is
    // reported.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lv_mine_supplier;
      PullToRefreshListView lvMineSupplier = rootView.findViewById(id);
      if (lvMineSupplier == null) {
        break missingId;
      }

      id = R.id.rel_sendemail;
      RelativeLayout relSendemail = rootView.findViewById(id);
      if (relSendemail == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Only the TitlebarBinding created from this view is kept, so a plain View type is enough
      // for the lookup.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_attend;
      TextView tvAttend = rootView.findViewById(id);
      if (tvAttend == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = rootView.findViewById(id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_loadtype;
      TextView tvLoadtype = rootView.findViewById(id);
      if (tvLoadtype == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_signdate;
      TextView tvSigndate = rootView.findViewById(id);
      if (tvSigndate == null) {
        break missingId;
      }

      // Reached once all ten views are found; the cast throws ClassCastException if the root view
      // is not a LinearLayout.
      return new ActRecordattendStoryEditBinding((LinearLayout) rootView, btnSubmit, lvMineSupplier,
          relSendemail, binding_titlebar, tvAttend, tvDate, tvEndtime, tvLoadtype, tvProjectname,
          tvSigndate);
    }
    // The id left over from the failed lookup is converted to its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
