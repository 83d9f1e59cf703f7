/*
 * Binds a LinearLayout-rooted layout that holds two image views, a text view and a pull-to-refresh
 * list from the handmark library, storing each as a final field. Both inflate overloads inflate
 * without attaching, attach afterwards if asked, and pass the root to bind, which resolves the ids
 * in order. A binding is returned only when every id resolves; otherwise the first missing id is
 * reported in a NullPointerException.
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

public final class FraAttendBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthLeft;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthRight;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TextView tvSignInStillDate;

  /**
   * Called only by bind once all four lookups have succeeded, so no field is ever null.
   */
  private FraAttendBoardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight,
      @NonNull PullToRefreshListView lvListview, @NonNull TextView tvSignInStillDate) {
    this.rootView = rootView;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.lvListview = lvListview;
    this.tvSignInStillDate = tvSignInStillDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraAttendBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so callers that attach must pass a
   * parent.
   */
  @NonNull
  public static FraAttendBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_attend_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All lookups run before rootView is cast to LinearLayout at construction, so a root of another
   * type fails only after its children have been found.
   */
  @NonNull
  public static FraAttendBoardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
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

      id = R.id.lv_listview;
      // The view with lv_listview must be a PullToRefreshListView or a subclass; a plain list view
      // under that id throws ClassCastException on this assignment.
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_still_date;
      TextView tvSignInStillDate = rootView.findViewById(id);
      if (tvSignInStillDate == null) {
        break missingId;
      }

      return new FraAttendBoardBinding((LinearLayout) rootView, btnTvSignInStillDatemonthLeft,
          btnTvSignInStillDatemonthRight, lvListview, tvSignInStillDate);
    }
    // Only the first absent id in lookup order is named; if lv_listview and tv_sign_in_still_date
    // are both absent, the message names lv_listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
