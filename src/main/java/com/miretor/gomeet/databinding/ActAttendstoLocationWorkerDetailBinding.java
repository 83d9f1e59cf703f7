/*
 * Gives typed access to the views of the act_attendsto_location_worker_detail layout. inflate
 * builds the view tree and hands its root to bind, and bind can also be called directly on a tree
 * that is already inflated. bind looks up twelve child views by id and passes them, with the root,
 * to the private constructor, so every public field is set before a caller sees the object. The
 * only failure path is a missing id, which ends in a NullPointerException naming that id. The
 * title bar is kept as a nested TitlebarBinding, not as a raw View.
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

public final class ActAttendstoLocationWorkerDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other public final fields are read directly by callers, and each one was checked
   * for null in bind before the object was built.
   */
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
   * Holds the binding made from the included title bar view, so callers reach that bar through the
   * nested binding rather than through a plain View.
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
   * Private, so instances come only from bind, after bind has already rejected any null view.
   */
  private ActAttendstoLocationWorkerDetailBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static ActAttendstoLocationWorkerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not added to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttendstoLocationWorkerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and attach
    // is false so the call returns the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.act_attendsto_location_worker_detail, parent, false);
    // Attaching is done by hand after inflation, so a caller that passes true must also pass a
    // non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttendstoLocationWorkerDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Every lookup breaks out of this labeled block on null, and reaching the return means all
    // twelve views were found. For example, if tv_floor is absent, the first six lookups succeed,
    // id is left at R.id.tv_floor, and that id is the one reported.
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
      // Found as a plain View because it is the root of an included layout, and
      // TitlebarBinding.bind turns it into the nested binding that is stored instead.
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

      // The cast expects the layout's root to be a LinearLayout, and any other root type fails
      // here with a ClassCastException.
      return new ActAttendstoLocationWorkerDetailBinding((LinearLayout) rootView,
          btnTvSignInStillDateLeft, btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft,
          btnTvSignInStillDatemonthRight, lvPulllistview, binding_titlebar, tvFloor, tvFloordetail,
          tvProjectname, tvProjectscope, tvSignInStillDate, tvWorkercount);
    }
    // Turns the numeric id into a readable name such as "com.miretor.gomeet:id/tv_floor" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
