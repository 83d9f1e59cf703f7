/*
 * Wraps the realplay_quality_items view tree, whose root is a LinearLayout holding four required
 * Buttons. inflate builds the tree and calls bind, which finds each button by id in order and
 * returns a new instance holding them in final fields, or throws NullPointerException naming the
 * first id it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class RealplayQualityItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button qualityBalancedBtn;

  /**
   * Field and id are spelled flunet, matching quality_flunet_btn in the layout; renaming one side
   * breaks the lookup.
   */
  @NonNull
  public final Button qualityFlunetBtn;

  @NonNull
  public final Button qualityHdBtn;

  @NonNull
  public final Button qualitySuperHdBtn;

  private RealplayQualityItemsBinding(@NonNull LinearLayout rootView,
      @NonNull Button qualityBalancedBtn, @NonNull Button qualityFlunetBtn,
      @NonNull Button qualityHdBtn, @NonNull Button qualitySuperHdBtn) {
    this.rootView = rootView;
    this.qualityBalancedBtn = qualityBalancedBtn;
    this.qualityFlunetBtn = qualityFlunetBtn;
    this.qualityHdBtn = qualityHdBtn;
    this.qualitySuperHdBtn = qualitySuperHdBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealplayQualityItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealplayQualityItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView call below does it instead, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.realplay_quality_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealplayQualityItemsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after the block names the first one missing.
    int id;
    missingId: {
      id = R.id.quality_balanced_btn;
      // A view with this id that is not a Button makes the cast throw ClassCastException rather
      // than reaching the null check.
      Button qualityBalancedBtn = (Button) rootView.findViewById(id);
      if (qualityBalancedBtn == null) {
        break missingId;
      }

      id = R.id.quality_flunet_btn;
      Button qualityFlunetBtn = (Button) rootView.findViewById(id);
      if (qualityFlunetBtn == null) {
        break missingId;
      }

      id = R.id.quality_hd_btn;
      Button qualityHdBtn = (Button) rootView.findViewById(id);
      if (qualityHdBtn == null) {
        break missingId;
      }

      id = R.id.quality_super_hd_btn;
      Button qualitySuperHdBtn = (Button) rootView.findViewById(id);
      if (qualitySuperHdBtn == null) {
        break missingId;
      }

      // The root is cast last, after all four buttons are found, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new RealplayQualityItemsBinding((LinearLayout) rootView, qualityBalancedBtn,
          qualityFlunetBtn, qualityHdBtn, qualitySuperHdBtn);
    }
    // Only reached through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
