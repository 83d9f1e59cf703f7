/*
 * Binds the act_recordattend_story layout to typed fields. Alongside the submit text view,
 * pull-to-refresh list, relative layout and included title bar, it carries six text views, two of
 * which are sign count and sign date. inflate builds the tree, and bind finds every view by id
 * before the private constructor stores them. A binding therefore exists only when all views were
 * found; otherwise the first absent id is reported through a NullPointerException.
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

public final class ActRecordattendStoryBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind is what narrows it to LinearLayout by cast.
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
   * Stored as a nested binding built by TitlebarBinding.bind, so the title bar's inner views are
   * reached through this field, not looked up again.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvLoadtype;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvSigncount;

  @NonNull
  public final TextView tvSigndate;

  private ActRecordattendStoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull PullToRefreshListView lvMineSupplier, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvDate, @NonNull TextView tvEndtime,
      @NonNull TextView tvLoadtype, @NonNull TextView tvProjectname, @NonNull TextView tvSigncount,
      @NonNull TextView tvSigndate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lvMineSupplier = lvMineSupplier;
    this.relSendemail = relSendemail;
    this.titlebar = titlebar;
    this.tvDate = tvDate;
    this.tvEndtime = tvEndtime;
    this.tvLoadtype = tvLoadtype;
    this.tvProjectname = tvProjectname;
    this.tvSigncount = tvSigncount;
    this.tvSigndate = tvSigndate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordattendStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is detached and has no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordattendStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view handed to bind is this layout's root; passing true would
    // make inflate return parent.
    View root = inflater.inflate(R.layout.act_recordattend_story, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; that case therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordattendStoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // A failed lookup leaves id at the missing view, so the message below names it, e.g.
    // "com.miretor.gomeet:id/tv_signcount". Checks stop at the first miss, in the order written.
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
      // Kept as a plain View because only the TitlebarBinding built from it on the next line is
      // stored.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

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

      id = R.id.tv_signcount;
      TextView tvSigncount = rootView.findViewById(id);
      if (tvSigncount == null) {
        break missingId;
      }

      id = R.id.tv_signdate;
      TextView tvSigndate = rootView.findViewById(id);
      if (tvSigndate == null) {
        break missingId;
      }

      // Runs after all ten lookups succeed; a layout root of any type other than LinearLayout
      // throws ClassCastException at this cast.
      return new ActRecordattendStoryBinding((LinearLayout) rootView, btnSubmit, lvMineSupplier,
          relSendemail, binding_titlebar, tvDate, tvEndtime, tvLoadtype, tvProjectname, tvSigncount,
          tvSigndate);
    }
    // getResourceName turns the id left by the failed lookup into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
