/*
 * Gives typed access to the views of the act_dangerworkers_bycontra layout: four ImageViews, a
 * PullToRefreshListView, an included title bar and four TextViews. Both inflate overloads parse
 * the layout and pass the new tree to bind. bind looks up each required child by id, wraps the
 * title bar in a TitlebarBinding and calls the private constructor. The lookups run in a fixed
 * order, and the first absent view stops binding with a NullPointerException that names its id, so
 * an instance is only ever built with every field non-null. All fields are final and set once.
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

public final class ActDangerworkersBycontraBinding implements ViewBinding {
  /**
   * Private; callers reach the root LinearLayout only through getRoot.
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
   * Typed binding of the included title bar layout rather than its raw View, so its children are
   * reached through this object's fields.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvSignInStillDate;

  @NonNull
  public final TextView tvTypeshow;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private ActDangerworkersBycontraBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTvSignInStillDateLeft, @NonNull ImageView btnTvSignInStillDateRight,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight,
      @NonNull PullToRefreshListView lvPulllistview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvFloor, @NonNull TextView tvProjectname, @NonNull TextView tvSignInStillDate,
      @NonNull TextView tvTypeshow) {
    this.rootView = rootView;
    this.btnTvSignInStillDateLeft = btnTvSignInStillDateLeft;
    this.btnTvSignInStillDateRight = btnTvSignInStillDateRight;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.lvPulllistview = lvPulllistview;
    this.titlebar = titlebar;
    this.tvFloor = tvFloor;
    this.tvProjectname = tvProjectname;
    this.tvSignInStillDate = tvSignInStillDate;
    this.tvTypeshow = tvTypeshow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDangerworkersBycontraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDangerworkersBycontraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands parent to the inflater only for layout params and always passes false, then attaches
    // by hand below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.act_dangerworkers_bycontra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDangerworkersBycontraBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // A break jumps straight to the error path with id left at the failed lookup; for example, if
    // tv_floor is absent, id holds R.id.tv_floor and the views after it are never searched.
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
      // Found as a plain View because it is the root of an included layout, then handed to
      // TitlebarBinding.bind below.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_floor;
      TextView tvFloor = rootView.findViewById(id);
      if (tvFloor == null) {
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

      id = R.id.tv_typeshow;
      TextView tvTypeshow = rootView.findViewById(id);
      if (tvTypeshow == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActDangerworkersBycontraBinding((LinearLayout) rootView, btnTvSignInStillDateLeft,
          btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft, btnTvSignInStillDatemonthRight,
          lvPulllistview, binding_titlebar, tvFloor, tvProjectname, tvSignInStillDate, tvTypeshow);
    }
    // Reached only through a break; converts the numeric id into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
