/*
 * Binds the act_mine_phoneedit_stepthree layout to a phone EditText, a titlebar binding and a
 * submit TextView under a LinearLayout root. The inflate overloads create the tree and pass it to
 * bind. bind resolves et_phone, titlebar and tv_submit in that order and stops at the first one
 * that is missing, reporting its resource name in a NullPointerException.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActMinePhoneeditStepthreeBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final EditText etPhone;

  @NotNull
  public final TitlebarBinding titlebar;

  @NotNull
  public final TextView tvSubmit;

  private ActMinePhoneeditStepthreeBinding(@NotNull LinearLayout rootView,
      @NotNull EditText etPhone, @NotNull TitlebarBinding titlebar, @NotNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ActMinePhoneeditStepthreeBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActMinePhoneeditStepthreeBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned root the inflated view while
    // still sizing it with the parent's layout params.
    View root = inflater.inflate(R.layout.act_mine_phoneedit_stepthree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ActMinePhoneeditStepthreeBinding bind(@NotNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // Example: a layout with titlebar and tv_submit but no et_phone fails on this first lookup,
      // and the message names et_phone.
      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The constructor's argument order is root, etPhone, titlebar binding, tvSubmit; a layout
      // root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActMinePhoneeditStepthreeBinding((LinearLayout) rootView, etPhone,
          binding_titlebar, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. getResourceName turns the int id into a readable name for the
    // exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
