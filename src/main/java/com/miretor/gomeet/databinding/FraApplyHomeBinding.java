/*
 * Caches typed references to the views of one LinearLayout-rooted layout, including a BannerView
 * from the app's banner widget package. Both inflate overloads pass the inflated root to bind,
 * which looks up each required id in order and builds an instance only once all of them are found.
 * A missing id ends the lookup and turns into a NullPointerException naming that id, so a returned
 * binding never holds a null field.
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
import com.miretor.gomeet.widget.banner.BannerView;

public final class FraApplyHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final TextView ivAction;

  @NonNull
  public final LinearLayout linHintNologin;

  @NonNull
  public final LinearLayout showApply;

  @NonNull
  public final TextView tvNologin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which passes non-null views; each field is set once here.
   */
  private FraApplyHomeBinding(@NonNull LinearLayout rootView, @NonNull BannerView bannerView,
      @NonNull ImageButton btnReturn, @NonNull TextView ivAction,
      @NonNull LinearLayout linHintNologin, @NonNull LinearLayout showApply,
      @NonNull TextView tvNologin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnReturn = btnReturn;
    this.ivAction = ivAction;
    this.linHintNologin = linHintNologin;
    this.showApply = showApply;
    this.tvNologin = tvNologin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraApplyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, as addView runs on it; inflate itself
   * never attaches, so it returns the layout root that bind expects.
   */
  @NonNull
  public static FraApplyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_apply_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to LinearLayout happens only at construction, after all child lookups, so
   * a root of the wrong type fails late with ClassCastException.
   */
  @NonNull
  public static FraApplyHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The view with banner_view must be a BannerView or a subclass, or this typed assignment
      // throws ClassCastException.
      id = R.id.banner_view;
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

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

      // show_apply must resolve to a LinearLayout or a subclass for this assignment to succeed.
      id = R.id.show_apply;
      LinearLayout showApply = rootView.findViewById(id);
      if (showApply == null) {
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

      return new FraApplyHomeBinding((LinearLayout) rootView, bannerView, btnReturn, ivAction,
          linHintNologin, showApply, tvNologin, tvTitle);
    }
    // id holds the first id, in lookup order, that was absent; for example, with show_apply and
    // tv_title both absent, the message names show_apply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
