/*
 * Binds a LinearLayout-rooted layout that holds four image views, a pull-to-refresh list, four
 * text views and a title bar, and exposes them as final fields. The inflate overloads build the
 * tree and hand it to bind. bind finds each view by id in declaration order, wraps the title bar
 * view in a TitlebarBinding, and only then calls the private constructor. The first id it cannot
 * find becomes a NullPointerException whose message holds that id's resource name.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActAttendstoDetailTeamBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so getRoot can return it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTvSignInStillDateLeft;

  @NonNull
  public final ImageView btnTvSignInStillDateRight;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthLeft;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthRight;

  @NonNull
  public final PullToRefreshListView lvPulllistview;

  /**
   * A nested binding built from the titlebar view during bind, not the view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvEditall;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvSignInStillDate;

  @NonNull
  public final TextView tvSubname;

  /**
   * Only bind calls this, after checking that every argument is non-null, so the fields need no
   * checks of their own.
   */
  private ActAttendstoDetailTeamBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTvSignInStillDateLeft, @NonNull ImageView btnTvSignInStillDateRight,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight,
      @NonNull PullToRefreshListView lvPulllistview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvEditall, @NonNull TextView tvProjectname,
      @NonNull TextView tvSignInStillDate, @NonNull TextView tvSubname) {
    this.rootView = rootView;
    this.btnTvSignInStillDateLeft = btnTvSignInStillDateLeft;
    this.btnTvSignInStillDateRight = btnTvSignInStillDateRight;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.lvPulllistview = lvPulllistview;
    this.titlebar = titlebar;
    this.tvEditall = tvEditall;
    this.tvProjectname = tvProjectname;
    this.tvSignInStillDate = tvSignInStillDate;
    this.tvSubname = tvSubname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, unchanged.
    return rootView;
  }

  @NonNull
  public static ActAttendstoDetailTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttendstoDetailTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, so the returned view is the layout's
    // root rather than the parent that bind would otherwise be given.
    View root = inflater.inflate(R.layout.act_attendsto_detail_team, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttendstoDetailTeamBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The label lets any failed lookup jump straight past the return. After the jump, id names the
    // view that was missing.
    missingId: {
      id = R.id.btn_tv_sign_in_still_date_left;
      ImageView btnTvSignInStillDateLeft = rootView.findViewById(id);
      if (btnTvSignInStillDateLeft == null) {
        break missingId;
      }

      id = R.id.btn_tv_sign_in_still_date_right;
      ImageView btnTvSignInStillDateRight = rootView.findViewById(id);
      if (btnTvSignInStillDateRight == null) {
        break missingId;
      }

      id = R.id.btn_tv_sign_in_still_datemonth_left;
      ImageView btnTvSignInStillDatemonthLeft = rootView.findViewById(id);
      if (btnTvSignInStillDatemonthLeft == null) {
        break missingId;
      }

      id = R.id.btn_tv_sign_in_still_datemonth_right;
      ImageView btnTvSignInStillDatemonthRight = rootView.findViewById(id);
      if (btnTvSignInStillDatemonthRight == null) {
        break missingId;
      }

      id = R.id.lv_pulllistview;
      PullToRefreshListView lvPulllistview = rootView.findViewById(id);
      if (lvPulllistview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Kept as a View because only TitlebarBinding.bind reads it; its result is what gets stored.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // Because the search order is fixed, if both tv_editall and tv_subname are missing, only
      // tv_editall is reported.
      id = R.id.tv_editall;
      TextView tvEditall = rootView.findViewById(id);
      if (tvEditall == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_still_date;
      TextView tvSignInStillDate = rootView.findViewById(id);
      if (tvSignInStillDate == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView tvSubname = rootView.findViewById(id);
      if (tvSubname == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded; passing a root that is not a LinearLayout fails
      // at this cast.
      return new ActAttendstoDetailTeamBinding((LinearLayout) rootView, btnTvSignInStillDateLeft,
          btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft, btnTvSignInStillDatemonthRight,
          lvPulllistview, binding_titlebar, tvEditall, tvProjectname, tvSignInStillDate, tvSubname);
    }
    // Converts the last id tried, which is the one that was missing, into its full resource name
    // so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
