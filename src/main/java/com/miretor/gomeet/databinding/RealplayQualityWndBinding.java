/*
 * Wraps the realplay_quality_wnd view tree: a RelativeLayout root with four required ImageButtons.
 * inflate builds the tree and calls bind, which finds each button by id in a fixed order and
 * returns an instance holding them in final fields, or throws NullPointerException naming the
 * first absent id. Three of its ids are also used by RealplayQualityItemsBinding, where they are
 * cast to Button instead.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class RealplayQualityWndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same quality_balanced_btn id is cast to Button in RealplayQualityItemsBinding, so each
   * binding must only be given a tree from its own layout.
   */
  @NonNull
  public final ImageButton qualityBalancedBtn;

  @NonNull
  public final ImageButton qualityCloseBtn;

  @NonNull
  public final ImageButton qualityFlunetBtn;

  @NonNull
  public final ImageButton qualityHdBtn;

  private RealplayQualityWndBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton qualityBalancedBtn, @NonNull ImageButton qualityCloseBtn,
      @NonNull ImageButton qualityFlunetBtn, @NonNull ImageButton qualityHdBtn) {
    this.rootView = rootView;
    this.qualityBalancedBtn = qualityBalancedBtn;
    this.qualityCloseBtn = qualityCloseBtn;
    this.qualityFlunetBtn = qualityFlunetBtn;
    this.qualityHdBtn = qualityHdBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealplayQualityWndBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealplayQualityWndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the explicit addView below requires it to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.realplay_quality_wnd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealplayQualityWndBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the error message can name the first missing
    // view.
    int id;
    missingId: {
      id = R.id.quality_balanced_btn;
      // A view with this id that is not an ImageButton, such as a plain Button, throws
      // ClassCastException here instead of the NullPointerException below.
      ImageButton qualityBalancedBtn = (ImageButton) rootView.findViewById(id);
      if (qualityBalancedBtn == null) {
        break missingId;
      }

      id = R.id.quality_close_btn;
      ImageButton qualityCloseBtn = (ImageButton) rootView.findViewById(id);
      if (qualityCloseBtn == null) {
        break missingId;
      }

      id = R.id.quality_flunet_btn;
      ImageButton qualityFlunetBtn = (ImageButton) rootView.findViewById(id);
      if (qualityFlunetBtn == null) {
        break missingId;
      }

      id = R.id.quality_hd_btn;
      ImageButton qualityHdBtn = (ImageButton) rootView.findViewById(id);
      if (qualityHdBtn == null) {
        break missingId;
      }

      // The cast of the root happens only after every lookup succeeds.
      return new RealplayQualityWndBinding((RelativeLayout) rootView, qualityBalancedBtn,
          qualityCloseBtn, qualityFlunetBtn, qualityHdBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
