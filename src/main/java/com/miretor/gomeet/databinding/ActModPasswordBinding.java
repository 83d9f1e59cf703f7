/*
 * Binds the act_mod_password layout to two CheckBoxes, three ClearEditTexts, a LinearLayout, an
 * ImageView, two TextViews and a titlebar binding under a LinearLayout root. inflate creates the
 * tree and calls bind. bind checks ten ids in a fixed order and constructs the instance through
 * the private constructor once all of them resolve. The first id that finds no view aborts with a
 * NullPointerException naming it.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ClearEditText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActModPasswordBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final CheckBox cbEyesPassword;

  @NotNull
  public final CheckBox cbEyesPasswordAgain;

  /**
   * modPwConfirm, modPwCurrent and modPwNew are the three ClearEditText fields, bound to
   * mod_pw_confirm, mod_pw_current and mod_pw_new.
   */
  @NotNull
  public final ClearEditText modPwConfirm;

  @NotNull
  public final ClearEditText modPwCurrent;

  @NotNull
  public final ClearEditText modPwNew;

  @NotNull
  public final LinearLayout password;

  @NotNull
  public final ImageView passwordImage;

  @NotNull
  public final TextView passwordType;

  @NotNull
  public final TitlebarBinding titlebar;

  @NotNull
  public final TextView tvSubmit;

  /**
   * Parameter order differs from field declaration only in nothing; bind must pass the views in
   * exactly this order, since several share a type and a swap would still compile.
   */
  private ActModPasswordBinding(@NotNull LinearLayout rootView, @NotNull CheckBox cbEyesPassword,
      @NotNull CheckBox cbEyesPasswordAgain, @NotNull ClearEditText modPwConfirm,
      @NotNull ClearEditText modPwCurrent, @NotNull ClearEditText modPwNew,
      @NotNull LinearLayout password, @NotNull ImageView passwordImage,
      @NotNull TextView passwordType, @NotNull TitlebarBinding titlebar,
      @NotNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbEyesPassword = cbEyesPassword;
    this.cbEyesPasswordAgain = cbEyesPasswordAgain;
    this.modPwConfirm = modPwConfirm;
    this.modPwCurrent = modPwCurrent;
    this.modPwNew = modPwNew;
    this.password = password;
    this.passwordImage = passwordImage;
    this.passwordType = passwordType;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ActModPasswordBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActModPasswordBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent given only for layout params; attaching, if requested,
    // happens through addView below.
    View root = inflater.inflate(R.layout.act_mod_password, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ActModPasswordBinding bind(@NotNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Ten lookups follow, and the first one that returns null jumps past the return to the error
    // code after the block.
    missingId: {
      id = R.id.cb_eyes_password;
      CheckBox cbEyesPassword = rootView.findViewById(id);
      if (cbEyesPassword == null) {
        break missingId;
      }

      id = R.id.cb_eyes_password_again;
      CheckBox cbEyesPasswordAgain = rootView.findViewById(id);
      if (cbEyesPasswordAgain == null) {
        break missingId;
      }

      id = R.id.mod_pw_confirm;
      ClearEditText modPwConfirm = rootView.findViewById(id);
      if (modPwConfirm == null) {
        break missingId;
      }

      id = R.id.mod_pw_current;
      ClearEditText modPwCurrent = rootView.findViewById(id);
      if (modPwCurrent == null) {
        break missingId;
      }

      id = R.id.mod_pw_new;
      ClearEditText modPwNew = rootView.findViewById(id);
      if (modPwNew == null) {
        break missingId;
      }

      // This id names a LinearLayout, separate from the password fields above; a view of another
      // type under this id throws ClassCastException on assignment.
      id = R.id.password;
      LinearLayout password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_image;
      ImageView passwordImage = rootView.findViewById(id);
      if (passwordImage == null) {
        break missingId;
      }

      id = R.id.password_type;
      TextView passwordType = rootView.findViewById(id);
      if (passwordType == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Found as a plain View and turned into a nested binding by TitlebarBinding.bind before
      // tv_submit is checked.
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

      // The three ClearEditTexts are passed as confirm, current, new, matching the constructor;
      // swapping any two would compile, because they share a type.
      return new ActModPasswordBinding((LinearLayout) rootView, cbEyesPassword, cbEyesPasswordAgain,
          modPwConfirm, modPwCurrent, modPwNew, password, passwordImage, passwordType,
          binding_titlebar, tvSubmit);
    }
    // Example: if only tv_submit is absent, nine views are found, id is R.id.tv_submit, and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
