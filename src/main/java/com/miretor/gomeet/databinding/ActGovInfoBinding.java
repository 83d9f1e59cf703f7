/*
 * Gives typed access to the views of the act_gov_info layout: a LinearLayout root with two
 * LinearLayouts, a ScrollView and a title bar. The title bar is wrapped in
 * TitlebarByBtntextviewBinding. The inflate overloads route through bind, which finds each view by
 * id in order. It creates the object through the private constructor only when none is missing and
 * otherwise throws naming the first absent view.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActGovInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linGovhelp;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final ScrollView svScrollview;

  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActGovInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linGovhelp,
      @NonNull LinearLayout mainLinearLayout, @NonNull ScrollView svScrollview,
      @NonNull TitlebarByBtntextviewBinding titlebar) {
    this.rootView = rootView;
    this.linGovhelp = linGovhelp;
    this.mainLinearLayout = mainLinearLayout;
    this.svScrollview = svScrollview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGovInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGovInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept off so the parent only provides layout params. The addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_gov_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGovInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is lin_govhelp, mainLinearLayout, sv_scrollview, titlebar. If only the
    // ScrollView is missing, id ends as R.id.sv_scrollview and the title bar is never searched.
    missingId: {
      id = R.id.lin_govhelp;
      LinearLayout linGovhelp = rootView.findViewById(id);
      if (linGovhelp == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = rootView.findViewById(id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.sv_scrollview;
      ScrollView svScrollview = rootView.findViewById(id);
      if (svScrollview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ActGovInfoBinding((LinearLayout) rootView, linGovhelp, mainLinearLayout,
          svScrollview, binding_titlebar);
    }
    // The id kept from the failing step becomes a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
