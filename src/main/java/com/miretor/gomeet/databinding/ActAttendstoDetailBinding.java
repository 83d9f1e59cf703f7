/*
 * Wraps one inflated view tree whose root is a LinearLayout and exposes twelve of its descendant
 * views, plus a nested TitlebarBinding, as final fields. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor, so an instance exists only when every lookup
 * succeeded. bind searches the ids in a fixed order and stops at the first one that is absent. It
 * then converts that id to its resource name and throws a NullPointerException carrying it.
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

public final class ActAttendstoDetailBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to LinearLayout; a root of another type fails that cast
   * with ClassCastException, and only after all lookups have passed.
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
  public final LinearLayout linTitilehint;

  @NonNull
  public final PullToRefreshListView lvPulllistview;

  /**
   * Holds the binding built from the view with id titlebar, not that view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAvgTime;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvRealSignCount;

  @NonNull
  public final TextView tvSignInStillDate;

  @NonNull
  public final TextView tvSubname;

  @NonNull
  public final TextView tvWorkername;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments as given and
   * checks nothing, relying on bind to have rejected every null.
   */
  private ActAttendstoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTvSignInStillDateLeft, @NonNull ImageView btnTvSignInStillDateRight,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight, @NonNull LinearLayout linTitilehint,
      @NonNull PullToRefreshListView lvPulllistview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvAvgTime, @NonNull TextView tvProjectname, @NonNull TextView tvRealSignCount,
      @NonNull TextView tvSignInStillDate, @NonNull TextView tvSubname,
      @NonNull TextView tvWorkername) {
    this.rootView = rootView;
    this.btnTvSignInStillDateLeft = btnTvSignInStillDateLeft;
    this.btnTvSignInStillDateRight = btnTvSignInStillDateRight;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.linTitilehint = linTitilehint;
    this.lvPulllistview = lvPulllistview;
    this.titlebar = titlebar;
    this.tvAvgTime = tvAvgTime;
    this.tvProjectname = tvProjectname;
    this.tvRealSignCount = tvRealSignCount;
    this.tvSignInStillDate = tvSignInStillDate;
    this.tvSubname = tvSubname;
    this.tvWorkername = tvWorkername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns exactly the view that was passed to bind, which is the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActAttendstoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttendstoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it, while attach is false.
    // Attaching is done by hand below, so bind always receives the layout's own root and not the
    // parent, which is what the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.act_attendsto_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttendstoDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If a lookup returns null, the code breaks out of this labeled block with id still holding
    // that lookup's id. This skips the constructor call and falls through to the throw below.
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

      id = R.id.lin_titilehint;
      LinearLayout linTitilehint = rootView.findViewById(id);
      if (linTitilehint == null) {
        break missingId;
      }

      id = R.id.lv_pulllistview;
      PullToRefreshListView lvPulllistview = rootView.findViewById(id);
      if (lvPulllistview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Looked up as a plain View because it is only passed to TitlebarBinding.bind, and just the
      // resulting binding is kept.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later view
      // such as tv_avgTime turns out to be missing.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_avgTime;
      TextView tvAvgTime = rootView.findViewById(id);
      if (tvAvgTime == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_realSignCount;
      TextView tvRealSignCount = rootView.findViewById(id);
      if (tvRealSignCount == null) {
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

      id = R.id.tv_workername;
      TextView tvWorkername = rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the LinearLayout cast is the
      // last step here that can throw.
      return new ActAttendstoDetailBinding((LinearLayout) rootView, btnTvSignInStillDateLeft,
          btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft, btnTvSignInStillDatemonthRight,
          linTitilehint, lvPulllistview, binding_titlebar, tvAvgTime, tvProjectname,
          tvRealSignCount, tvSignInStillDate, tvSubname, tvWorkername);
    }
    // Example: if every view up to tv_realSignCount is found but that one is absent, id still
    // equals R.id.tv_realSignCount. getResourceName then turns it into a string ending in
    // id/tv_realSignCount for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
