/*
 * Binds the views of the sensetime_activity_result_info layout, whose root is a ScrollView, to
 * typed fields. inflate creates the tree and hands it to bind. bind finds the nine required
 * children by id in a fixed order and constructs the instance only when all are present; otherwise
 * it throws a NullPointerException naming the first id not found.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class SensetimeActivityResultInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Unlike the child fields, it is not found by id but taken as the
   * view given to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * The field is typed as FrameLayout, so bind fails with ClassCastException if the view with this
   * id has another class.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutSideSwitcher;

  @NonNull
  public final TextView txtShowBack;

  @NonNull
  public final TextView txtShowFront;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewShowBack;

  @NonNull
  public final View viewShowFront;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument is null here.
   */
  private SensetimeActivityResultInfoBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imgBack, @NonNull FrameLayout layoutContainer,
      @NonNull RelativeLayout layoutSideSwitcher, @NonNull TextView txtShowBack,
      @NonNull TextView txtShowFront, @NonNull TextView txtTitle, @NonNull View viewDivider,
      @NonNull View viewShowBack, @NonNull View viewShowFront) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutContainer = layoutContainer;
    this.layoutSideSwitcher = layoutSideSwitcher;
    this.txtShowBack = txtShowBack;
    this.txtShowFront = txtShowFront;
    this.txtTitle = txtTitle;
    this.viewDivider = viewDivider;
    this.viewShowBack = viewShowBack;
    this.viewShowFront = viewShowFront;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SensetimeActivityResultInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensetimeActivityResultInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params without attaching it. This way
    // bind always receives the inflated root, not the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.sensetime_activity_result_info, parent, false);
    // attachToParent true needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensetimeActivityResultInfoBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    missingId: {
      // img_back is checked first, so if it and txt_title are both missing, the message names
      // img_back.
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_side_switcher;
      RelativeLayout layoutSideSwitcher = rootView.findViewById(id);
      if (layoutSideSwitcher == null) {
        break missingId;
      }

      id = R.id.txt_show_back;
      TextView txtShowBack = rootView.findViewById(id);
      if (txtShowBack == null) {
        break missingId;
      }

      id = R.id.txt_show_front;
      TextView txtShowFront = rootView.findViewById(id);
      if (txtShowFront == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_show_back;
      View viewShowBack = rootView.findViewById(id);
      if (viewShowBack == null) {
        break missingId;
      }

      id = R.id.view_show_front;
      View viewShowFront = rootView.findViewById(id);
      if (viewShowFront == null) {
        break missingId;
      }

      // The cast to ScrollView happens only here, after all nine lookups, so a wrong root type
      // surfaces only once every child has been found.
      return new SensetimeActivityResultInfoBinding((ScrollView) rootView, imgBack, layoutContainer,
          layoutSideSwitcher, txtShowBack, txtShowFront, txtTitle, viewDivider, viewShowBack,
          viewShowFront);
    }
    // The id left by the failing check becomes its full resource name, one ending in
    // id/layout_container for example, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
