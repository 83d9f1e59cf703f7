/*
 * Gives typed access to the views of the act_attendsto_location_worker_process layout, with the
 * same twelve fields as the detail screen's binding. inflate creates the tree from that layout and
 * forwards its root to bind, and bind may also be given a tree inflated elsewhere. bind checks
 * each required id in turn and builds the object only when all of them resolve. Otherwise it
 * throws a NullPointerException carrying the resource name of the first id that was not found. The
 * title bar field is a nested TitlebarBinding made from the included bar.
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

public final class ActAttendstoLocationWorkerProcessBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as a LinearLayout instead of the plain View that
   * ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Callers use the public fields directly, and bind has confirmed that each was present in the
   * tree.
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
   * A binding wrapped around the included title bar view, not the view itself.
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
   * Reachable only through bind, which has ensured that no argument is null.
   */
  private ActAttendstoLocationWorkerProcessBinding(@NonNull LinearLayout rootView,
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
  public static ActAttendstoLocationWorkerProcessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttendstoLocationWorkerProcessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while the literal
    // false makes the call return the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.act_attendsto_location_worker_process, parent, false);
    // The root is added manually when requested, so attachToParent true with a null parent fails
    // in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttendstoLocationWorkerProcessBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it holds exactly that view's id.
    int id;
    // A null result at any step breaks out of this block to the throw below. For example, if
    // tv_projectscope is absent, the nine lookups before it succeed and id is left at
    // R.id.tv_projectscope.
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
      // Fetched as a plain View because it heads an included layout, and TitlebarBinding.bind
      // wraps it in the binding kept in the titlebar field.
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

      // The root must be a LinearLayout for this cast, or a ClassCastException is thrown here.
      return new ActAttendstoLocationWorkerProcessBinding((LinearLayout) rootView,
          btnTvSignInStillDateLeft, btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft,
          btnTvSignInStillDatemonthRight, lvPulllistview, binding_titlebar, tvFloor, tvFloordetail,
          tvProjectname, tvProjectscope, tvSignInStillDate, tvWorkercount);
    }
    // Converts the id into a name such as "com.miretor.gomeet:id/tv_workercount" for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
