/*
 * Holds typed references to the views of the activity_leader_attend layout: four ImageViews, a
 * RecyclerView, a LinearLayout with id title, several TextViews and the nested title bar binding.
 * Both inflate overloads inflate the layout and end in bind, which is also the entry point for a
 * root view inflated elsewhere. bind looks up fifteen ids in a fixed order and constructs the
 * binding only when every one is found. The first absent id stops the lookups and is reported by
 * resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityLeaderAttendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, it is final and set once from a lookup in bind. bind throws
   * rather than constructing with a missing view, so these fields are never null.
   */
  @NonNull
  public final ImageView btnTvSignInStillDateLeft;

  @NonNull
  public final ImageView btnTvSignInStillDateRight;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthLeft;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthRight;

  /**
   * The constructor takes these four in the order firstNum, fourthNum, secondNum, thirdNum, so
   * positional arguments must follow that order rather than one to four.
   */
  @NonNull
  public final TextView firstNum;

  @NonNull
  public final TextView fourthNum;

  @NonNull
  public final RecyclerView lvPulllistview;

  @NonNull
  public final TextView secondNum;

  @NonNull
  public final TextView thirdNum;

  @NonNull
  public final LinearLayout title;

  /**
   * Holds the binding that TitlebarBinding.bind returns for the view with id titlebar, not the raw
   * view, so callers reach the title bar through its own binding type.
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

  private ActivityLeaderAttendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTvSignInStillDateLeft, @NonNull ImageView btnTvSignInStillDateRight,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight, @NonNull TextView firstNum,
      @NonNull TextView fourthNum, @NonNull RecyclerView lvPulllistview,
      @NonNull TextView secondNum, @NonNull TextView thirdNum, @NonNull LinearLayout title,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvEditall,
      @NonNull TextView tvProjectname, @NonNull TextView tvSignInStillDate,
      @NonNull TextView tvSubname) {
    this.rootView = rootView;
    this.btnTvSignInStillDateLeft = btnTvSignInStillDateLeft;
    this.btnTvSignInStillDateRight = btnTvSignInStillDateRight;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.firstNum = firstNum;
    this.fourthNum = fourthNum;
    this.lvPulllistview = lvPulllistview;
    this.secondNum = secondNum;
    this.thirdNum = thirdNum;
    this.title = title;
    this.titlebar = titlebar;
    this.tvEditall = tvEditall;
    this.tvProjectname = tvProjectname;
    this.tvSignInStillDate = tvSignInStillDate;
    this.tvSubname = tvSubname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderAttendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout parameters from it without
    // adding the view. The explicit addView below does the attaching, so a null parent together
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_leader_attend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderAttendBinding bind(@NonNull View rootView) {
    // Each lookup records the id that failed so the exception below can name it.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw. Only the first
    // missing id, in the order written here, is reported even when several are absent.
    missingId: {
      // findViewById searches the root and all its descendants. Because its result is assigned to
      // ImageView, a view with this id of another type raises ClassCastException instead of taking
      // the missing-id path.
      ImageView btnTvSignInStillDateLeft = rootView.findViewById(R.id.btn_tv_sign_in_still_date_left);
      if (btnTvSignInStillDateLeft == null) {
        id = R.id.btn_tv_sign_in_still_date_left;
        break missingId;
      }
      ImageView btnTvSignInStillDateRight = rootView.findViewById(R.id.btn_tv_sign_in_still_date_right);
      if (btnTvSignInStillDateRight == null) {
        id = R.id.btn_tv_sign_in_still_date_right;
        break missingId;
      }
      ImageView btnTvSignInStillDatemonthLeft = rootView.findViewById(R.id.btn_tv_sign_in_still_datemonth_left);
      if (btnTvSignInStillDatemonthLeft == null) {
        id = R.id.btn_tv_sign_in_still_datemonth_left;
        break missingId;
      }
      ImageView btnTvSignInStillDatemonthRight = rootView.findViewById(R.id.btn_tv_sign_in_still_datemonth_right);
      if (btnTvSignInStillDatemonthRight == null) {
        id = R.id.btn_tv_sign_in_still_datemonth_right;
        break missingId;
      }
      TextView firstNum = rootView.findViewById(R.id.firstNum);
      if (firstNum == null) {
        id = R.id.firstNum;
        break missingId;
      }
      TextView fourthNum = rootView.findViewById(R.id.fourthNum);
      if (fourthNum == null) {
        id = R.id.fourthNum;
        break missingId;
      }
      RecyclerView lvPulllistview = rootView.findViewById(R.id.lv_pulllistview);
      if (lvPulllistview == null) {
        id = R.id.lv_pulllistview;
        break missingId;
      }
      TextView secondNum = rootView.findViewById(R.id.secondNum);
      if (secondNum == null) {
        id = R.id.secondNum;
        break missingId;
      }
      TextView thirdNum = rootView.findViewById(R.id.thirdNum);
      if (thirdNum == null) {
        id = R.id.thirdNum;
        break missingId;
      }
      LinearLayout title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      View titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        id = R.id.titlebar;
        break missingId;
      }
      // The title bar is bound here, between lookups, so anything TitlebarBinding.bind throws is
      // raised before tv_editall and the later ids are checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      TextView tvEditall = rootView.findViewById(R.id.tv_editall);
      if (tvEditall == null) {
        id = R.id.tv_editall;
        break missingId;
      }
      TextView tvProjectname = rootView.findViewById(R.id.tv_projectname);
      if (tvProjectname == null) {
        id = R.id.tv_projectname;
        break missingId;
      }
      TextView tvSignInStillDate = rootView.findViewById(R.id.tv_sign_in_still_date);
      if (tvSignInStillDate == null) {
        id = R.id.tv_sign_in_still_date;
        break missingId;
      }
      TextView tvSubname = rootView.findViewById(R.id.tv_subname);
      if (tvSubname == null) {
        id = R.id.tv_subname;
        break missingId;
      }
      // Arguments are positional and several share the TextView or ImageView type, so swapping two
      // of the same type would still compile but wire the wrong views to the fields.
      return new ActivityLeaderAttendBinding((LinearLayout) rootView, btnTvSignInStillDateLeft,
          btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft, btnTvSignInStillDatemonthRight,
          firstNum, fourthNum, lvPulllistview, secondNum, thirdNum, title, binding_titlebar,
          tvEditall, tvProjectname, tvSignInStillDate, tvSubname);
    }
    // This is reached only through a break, when id holds the first absent view's id.
    // getResourceName turns that number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
