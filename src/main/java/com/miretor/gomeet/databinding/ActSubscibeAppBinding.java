/*
 * Keeps typed references to the act_subscibe_app layout: a close image, three LinearLayout
 * sections, a ScrollView and four text views, all under a RelativeLayout root. Unlike the other
 * layouts here, it has no nested title bar binding. inflate builds the tree and passes it to bind.
 * bind checks all nine children in order and fails on the first one that is absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActSubscibeAppBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, and getRoot returns it under that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final LinearLayout linCom;

  @NonNull
  public final LinearLayout linHintNologin;

  @NonNull
  public final LinearLayout linSubauth;

  /**
   * Must be a ScrollView in the layout, because bind returns it under that type.
   */
  @NonNull
  public final ScrollView scrSub;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNologin;

  @NonNull
  public final TextView tvWeekday;

  /**
   * The field name follows the tv_yearandmouth ID exactly.
   */
  @NonNull
  public final TextView tvYearandmouth;

  private ActSubscibeAppBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFinish,
      @NonNull LinearLayout linCom, @NonNull LinearLayout linHintNologin,
      @NonNull LinearLayout linSubauth, @NonNull ScrollView scrSub, @NonNull TextView tvDay,
      @NonNull TextView tvNologin, @NonNull TextView tvWeekday, @NonNull TextView tvYearandmouth) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.linCom = linCom;
    this.linHintNologin = linHintNologin;
    this.linSubauth = linSubauth;
    this.scrSub = scrSub;
    this.tvDay = tvDay;
    this.tvNologin = tvNologin;
    this.tvWeekday = tvWeekday;
    this.tvYearandmouth = tvYearandmouth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSubscibeAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding with an unattached root and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSubscibeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.act_subscibe_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSubscibeAppBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in order, and the first null result breaks out with id set to its ID.
    missingId: {
      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.lin_com;
      LinearLayout linCom = rootView.findViewById(id);
      if (linCom == null) {
        break missingId;
      }

      // Looked up under lin_hint_nologin. The field is called linHintNologin.
      id = R.id.lin_hint_nologin;
      LinearLayout linHintNologin = rootView.findViewById(id);
      if (linHintNologin == null) {
        break missingId;
      }

      id = R.id.lin_subauth;
      LinearLayout linSubauth = rootView.findViewById(id);
      if (linSubauth == null) {
        break missingId;
      }

      id = R.id.scr_sub;
      ScrollView scrSub = rootView.findViewById(id);
      if (scrSub == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_nologin;
      TextView tvNologin = rootView.findViewById(id);
      if (tvNologin == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView tvWeekday = rootView.findViewById(id);
      if (tvWeekday == null) {
        break missingId;
      }

      // This is the last check, so if it fails, every earlier view was found.
      id = R.id.tv_yearandmouth;
      TextView tvYearandmouth = rootView.findViewById(id);
      if (tvYearandmouth == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ActSubscibeAppBinding((RelativeLayout) rootView, ivFinish, linCom, linHintNologin,
          linSubauth, scrSub, tvDay, tvNologin, tvWeekday, tvYearandmouth);
    }
    // For example, if tv_day and tv_nologin are both absent, the message names tv_day, because it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
