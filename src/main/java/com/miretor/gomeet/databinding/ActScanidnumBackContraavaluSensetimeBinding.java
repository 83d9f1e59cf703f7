/*
 * Binds the views of the act_scanidnum_back_contraavalu_sensetime layout into one object whose
 * public final fields give typed access to two buttons, an image, two text views, a divider, the
 * bottom container and a nested title bar binding. Callers either call inflate, which builds the
 * view tree and hands it to bind, or pass an already inflated tree to bind directly. bind looks up
 * every view by id in a fixed order. It then either returns a fully populated binding or throws,
 * naming the first id it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActScanidnumBackContraavaluSensetimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAgainscan;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final TextView mytvExpiryday;

  @NonNull
  public final TextView mytvRetreat;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final View viewDivider2;

  /**
   * The constructor is private, so instances come only from bind, which passes each view only
   * after its null check; none of the fields can therefore hold null.
   */
  private ActScanidnumBackContraavaluSensetimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAgainscan, @NonNull Button buttonSubmit, @NonNull ImageView ivImage,
      @NonNull LinearLayout linBottom, @NonNull TextView mytvExpiryday,
      @NonNull TextView mytvRetreat, @NonNull TitlebarBinding titlebar,
      @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.buttonAgainscan = buttonAgainscan;
    this.buttonSubmit = buttonSubmit;
    this.ivImage = ivImage;
    this.linBottom = linBottom;
    this.mytvExpiryday = mytvExpiryday;
    this.mytvRetreat = mytvRetreat;
    this.titlebar = titlebar;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that bind received as rootView, now typed as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActScanidnumBackContraavaluSensetimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanidnumBackContraavaluSensetimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout's own root rather than parent;
    // parent is still passed so the root receives layout parameters from it, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.act_scanidnum_back_contraavalu_sensetime, parent, false);
    if (attachToParent) {
      // This runs only when the caller asks to attach, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanidnumBackContraavaluSensetimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_againscan;
      Button buttonAgainscan = rootView.findViewById(id);
      if (buttonAgainscan == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = rootView.findViewById(id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.mytv_expiryday;
      TextView mytvExpiryday = rootView.findViewById(id);
      if (mytvExpiryday == null) {
        break missingId;
      }

      id = R.id.mytv_retreat;
      TextView mytvRetreat = rootView.findViewById(id);
      if (mytvRetreat == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar view is wrapped in its own binding, so callers reach its children through
      // titlebar rather than through a bare View.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.view_divider_2;
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of returning.
      return new ActScanidnumBackContraavaluSensetimeBinding((LinearLayout) rootView,
          buttonAgainscan, buttonSubmit, ivImage, linBottom, mytvExpiryday, mytvRetreat,
          binding_titlebar, viewDivider2);
    }
    // The message names the view in the form "com.miretor.gomeet:id/button_submit".
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through a break, so id still holds the lookup that returned null, and
    // views later in the order are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
