/*
 * Binds the act_mine_phoneedit_stepfive layout to typed fields: two CheckBoxes, two EditTexts, a
 * LinearLayout, an ImageView, two TextViews and a titlebar binding, all under a LinearLayout root.
 * Both inflate overloads end in bind, the only caller of the private constructor, so every
 * instance holds views found in one tree. The first id that finds nothing stops the chain with a
 * NullPointerException naming that id, instead of returning a partly filled binding.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances come only from bind, and every field is final, so the view references never change
 * after construction.
 */
public final class ActMinePhoneeditStepfiveBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to LinearLayout, so a layout whose top element
   * has another type fails with ClassCastException once all lookups succeed.
   */
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final CheckBox cbEyesPassword;

  @NotNull
  public final CheckBox cbEyesPasswordAgain;

  @NotNull
  public final EditText etConfirmPassword;

  @NotNull
  public final EditText etPassword;

  @NotNull
  public final LinearLayout password;

  @NotNull
  public final ImageView passwordImage;

  @NotNull
  public final TextView passwordType;

  /**
   * Holds the object TitlebarBinding.bind built from the view with id titlebar, not that view
   * itself; reach the title bar's children through it.
   */
  @NotNull
  public final TitlebarBinding titlebar;

  @NotNull
  public final TextView tvSubmit;

  private ActMinePhoneeditStepfiveBinding(@NotNull LinearLayout rootView,
      @NotNull CheckBox cbEyesPassword, @NotNull CheckBox cbEyesPasswordAgain,
      @NotNull EditText etConfirmPassword, @NotNull EditText etPassword,
      @NotNull LinearLayout password, @NotNull ImageView passwordImage,
      @NotNull TextView passwordType, @NotNull TitlebarBinding titlebar,
      @NotNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbEyesPassword = cbEyesPassword;
    this.cbEyesPasswordAgain = cbEyesPasswordAgain;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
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
  public static ActMinePhoneeditStepfiveBinding inflate(@NotNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and it stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActMinePhoneeditStepfiveBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching was asked for. The parent still supplies
    // layout params for the root, and the explicit addView below does the attaching, so bind gets
    // the inflated root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.act_mine_phoneedit_stepfive, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ActMinePhoneeditStepfiveBinding bind(@NotNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Success returns from inside the block, so control reaches the code after it only through a
    // break, which means a view was missing.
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

      id = R.id.et_confirmPassword;
      EditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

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
      // Found as a plain View because it is only handed to TitlebarBinding.bind, which runs before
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

      return new ActMinePhoneeditStepfiveBinding((LinearLayout) rootView, cbEyesPassword,
          cbEyesPasswordAgain, etConfirmPassword, etPassword, password, passwordImage, passwordType,
          binding_titlebar, tvSubmit);
    }
    // Example: if both CheckBoxes are found but et_confirmPassword is not, id still holds
    // R.id.et_confirmPassword here, and getResourceName gives a name of the form
    // package:id/et_confirmPassword for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
