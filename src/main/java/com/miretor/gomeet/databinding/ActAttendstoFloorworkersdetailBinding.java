/*
 * Gives typed access to a LinearLayout-rooted layout with four image views, a pull-to-refresh
 * list, six text views and a title bar, all held in final fields. The views are found by bind,
 * which both inflate overloads call after building the tree. The lookups run in declaration order,
 * and a labeled block lets the first missing id skip construction. That id then becomes the
 * message of a NullPointerException. The nested TitlebarBinding is created from the title bar view
 * as soon as that view is found.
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

public final class ActAttendstoFloorworkersdetailBinding implements ViewBinding {
  /**
   * Stored after casting the view given to bind, which throws ClassCastException for any root that
   * is not a LinearLayout.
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
   * The binding made from the titlebar view, not the raw view.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvFloordetail;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvProjectscope;

  @NonNull
  public final TextView tvSignInStillDate;

  @NonNull
  public final TextView tvWorkercount;

  /**
   * Private and called only from bind, once every view has been found. All fields are therefore
   * assigned exactly once and are never null.
   */
  private ActAttendstoFloorworkersdetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTvSignInStillDateLeft, @NonNull ImageView btnTvSignInStillDateRight,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight,
      @NonNull PullToRefreshListView lvPulllistview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvFloor, @NonNull TextView tvFloordetail, @NonNull TextView tvProjectname,
      @NonNull TextView tvProjectscope, @NonNull TextView tvSignInStillDate,
      @NonNull TextView tvWorkercount) {
    this.rootView = rootView;
    this.btnTvSignInStillDateLeft = btnTvSignInStillDateLeft;
    this.btnTvSignInStillDateRight = btnTvSignInStillDateRight;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.lvPulllistview = lvPulllistview;
    this.titlebar = titlebar;
    this.tvFloor = tvFloor;
    this.tvFloordetail = tvFloordetail;
    this.tvProjectname = tvProjectname;
    this.tvProjectscope = tvProjectscope;
    this.tvSignInStillDate = tvSignInStillDate;
    this.tvWorkercount = tvWorkercount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view originally passed to bind.
    return rootView;
  }

  @NonNull
  public static ActAttendstoFloorworkersdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttendstoFloorworkersdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the inflater return the layout root itself, which bind
    // requires. The parent is passed only so the root receives matching layout params.
    View root = inflater.inflate(R.layout.act_attendsto_floorworkersdetail, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttendstoFloorworkersdetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the code after this block, with id still set to the id that
    // failed.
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
      // Looked up as a plain View and handed to TitlebarBinding.bind; only the returned binding is
      // stored.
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

      // Example: if tv_floor is found but tv_floordetail is not, the code breaks here with id
      // equal to R.id.tv_floordetail. tv_projectname and the later ids are never searched.
      id = R.id.tv_floordetail;
      TextView tvFloordetail = rootView.findViewById(id);
      if (tvFloordetail == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_projectscope;
      TextView tvProjectscope = rootView.findViewById(id);
      if (tvProjectscope == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_still_date;
      TextView tvSignInStillDate = rootView.findViewById(id);
      if (tvSignInStillDate == null) {
        break missingId;
      }

      id = R.id.tv_workercount;
      TextView tvWorkercount = rootView.findViewById(id);
      if (tvWorkercount == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view; the LinearLayout cast is the one step
      // left that can fail.
      return new ActAttendstoFloorworkersdetailBinding((LinearLayout) rootView,
          btnTvSignInStillDateLeft, btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft,
          btnTvSignInStillDatemonthRight, lvPulllistview, binding_titlebar, tvFloor, tvFloordetail,
          tvProjectname, tvProjectscope, tvSignInStillDate, tvWorkercount);
    }
    // getResourceName maps the failing id to its full resource name, so the message identifies the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
