/*
 * Wraps the view tree of layout R.layout.fra_attend_record in one binding object, so callers get
 * typed references to its six child views without searching for them again. Both inflate overloads
 * build the tree from that layout and pass it to bind. A caller that already has an inflated tree
 * can call bind directly. bind looks up every child by id under the root, and only when all are
 * found does it call the private constructor. A missing child makes bind throw, so a binding
 * always holds all of its views.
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

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.miretor.gomeet.R;

public final class FraAttendRecordBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the view it is given to LinearLayout, so the layout's
   * top element must be a LinearLayout or the cast fails.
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
  public final PullToRefreshExpandableListView mainExpandablelistview;

  @NonNull
  public final TextView tvSignInStillDate;

  /**
   * Private, so bind is the only path to an instance, and bind has already checked every argument
   * for null.
   */
  private FraAttendRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTvSignInStillDateLeft, @NonNull ImageView btnTvSignInStillDateRight,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight,
      @NonNull PullToRefreshExpandableListView mainExpandablelistview,
      @NonNull TextView tvSignInStillDate) {
    this.rootView = rootView;
    this.btnTvSignInStillDateLeft = btnTvSignInStillDateLeft;
    this.btnTvSignInStillDateRight = btnTvSignInStillDateRight;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.mainExpandablelistview = mainExpandablelistview;
    this.tvSignInStillDate = tvSignInStillDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraAttendRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraAttendRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to inflate only so the root gets its layout params, and false always keeps
    // inflate from attaching it. The addView below does the attaching, so passing attachToParent
    // as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fra_attend_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraAttendRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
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

      id = R.id.main_expandablelistview;
      PullToRefreshExpandableListView mainExpandablelistview = rootView.findViewById(id);
      if (mainExpandablelistview == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_still_date;
      TextView tvSignInStillDate = rootView.findViewById(id);
      if (tvSignInStillDate == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, so no field of the result is null.
      return new FraAttendRecordBinding((LinearLayout) rootView, btnTvSignInStillDateLeft,
          btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft,
          btnTvSignInStillDatemonthRight, mainExpandablelistview, tvSignInStillDate);
    }
    // When several views are absent, the order of the lookups above decides which id is named.
    // getResourceName gives a package:type/entry string, so the message reads like "Missing
    // required view with ID: com.miretor.gomeet:id/tv_sign_in_still_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
