/*
 * Holds typed references to the views of the act_guide_new layout, whose root is a RelativeLayout
 * containing a ViewPager and three TextViews. Both inflate overloads inflate that layout and hand
 * the root to bind, which can also be called directly on an existing view tree. bind resolves all
 * four children before constructing the binding, so a binding never exists with a missing view.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.miretor.gomeet.R;

public final class ActGuideNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvbtnLoginCompany;

  @NonNull
  public final TextView tvbtnLoginContractor;

  @NonNull
  public final TextView tvbtnRegedit;

  @NonNull
  public final ViewPager vpGuide;

  private ActGuideNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvbtnLoginCompany,
      @NonNull TextView tvbtnLoginContractor, @NonNull TextView tvbtnRegedit,
      @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.tvbtnLoginCompany = tvbtnLoginCompany;
    this.tvbtnLoginContractor = tvbtnLoginContractor;
    this.tvbtnRegedit = tvbtnRegedit;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGuideNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; adding getRoot() to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGuideNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_guide_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so only the new subtree is searched.
    return bind(root);
  }

  @NonNull
  public static ActGuideNewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tvbtn_login_company;
      TextView tvbtnLoginCompany = rootView.findViewById(id);
      if (tvbtnLoginCompany == null) {
        break missingId;
      }

      id = R.id.tvbtn_login_contractor;
      TextView tvbtnLoginContractor = rootView.findViewById(id);
      if (tvbtnLoginContractor == null) {
        break missingId;
      }

      id = R.id.tvbtn_regedit;
      TextView tvbtnRegedit = rootView.findViewById(id);
      if (tvbtnRegedit == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = rootView.findViewById(id);
      if (vpGuide == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // fails here with a ClassCastException.
      return new ActGuideNewBinding((RelativeLayout) rootView, tvbtnLoginCompany,
          tvbtnLoginContractor, tvbtnRegedit, vpGuide);
    }
    // Reached only through a break, with id still holding the ID that failed; for example, it is
    // vp_guide when the three TextViews are present but the ViewPager is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
