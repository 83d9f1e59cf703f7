/*
 * Holds typed references to the views of one layout whose root is a LinearLayout, found once by id
 * so callers can reach them without further lookups. Both inflate overloads end in bind, which
 * checks every required id in a fixed order and either returns a complete binding or throws with
 * the name of the first absent id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class FraApplyGroupHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout applyView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final TextView ivAction;

  @NonNull
  public final LinearLayout linHintNologin;

  @NonNull
  public final TextView tvNologin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all of its null checks; each field is assigned once here and never
   * changes.
   */
  private FraApplyGroupHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout applyView,
      @NonNull ImageButton btnReturn, @NonNull TextView ivAction,
      @NonNull LinearLayout linHintNologin, @NonNull TextView tvNologin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.applyView = applyView;
    this.btnReturn = btnReturn;
    this.ivAction = ivAction;
    this.linHintNologin = linHintNologin;
    this.tvNologin = tvNologin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraApplyGroupHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; inflate
   * gets false so that it returns the layout root and not parent.
   */
  @NonNull
  public static FraApplyGroupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_apply_group_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to LinearLayout only at construction, so a root of another type passes every
   * child lookup and then fails with ClassCastException.
   */
  @NonNull
  public static FraApplyGroupHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.applyView;
      LinearLayout applyView = rootView.findViewById(id);
      if (applyView == null) {
        break missingId;
      }

      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      // The view with iv_action must be a TextView or a subclass, because the local it is assigned
      // to is typed TextView.
      id = R.id.iv_action;
      TextView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.lin_hint_nologin;
      LinearLayout linHintNologin = rootView.findViewById(id);
      if (linHintNologin == null) {
        break missingId;
      }

      id = R.id.tv_nologin;
      TextView tvNologin = rootView.findViewById(id);
      if (tvNologin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FraApplyGroupHomeBinding((LinearLayout) rootView, applyView, btnReturn, ivAction,
          linHintNologin, tvNologin, tvTitle);
    }
    // Only the first absent id in lookup order is named; if lin_hint_nologin and tv_title are both
    // absent, the block stops at lin_hint_nologin and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
