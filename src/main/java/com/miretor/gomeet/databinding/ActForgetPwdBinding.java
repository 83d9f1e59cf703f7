/*
 * Gives typed access to the views of the act_forget_pwd layout: two check boxes, two EditTexts, a
 * LinearLayout, an image, two text views and an included title bar under a LinearLayout root. Both
 * inflate overloads end in bind, which looks the nine views up one after another by id. Only after
 * every lookup succeeds does it call the private constructor, whose argument order matches the
 * lookup order. A failed lookup throws with the resource name of that view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbEyesPassword;

  @NonNull
  public final CheckBox cbEyesPasswordAgain;

  @NonNull
  public final EditText cePassword;

  @NonNull
  public final EditText cePswConf;

  @NonNull
  public final LinearLayout password;

  @NonNull
  public final ImageView passwordImage;

  @NonNull
  public final TextView passwordType;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  private ActForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbEyesPassword,
      @NonNull CheckBox cbEyesPasswordAgain, @NonNull EditText cePassword,
      @NonNull EditText cePswConf, @NonNull LinearLayout password, @NonNull ImageView passwordImage,
      @NonNull TextView passwordType, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbEyesPassword = cbEyesPassword;
    this.cbEyesPasswordAgain = cbEyesPasswordAgain;
    this.cePassword = cePassword;
    this.cePswConf = cePswConf;
    this.password = password;
    this.passwordImage = passwordImage;
    this.passwordType = passwordType;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params because attach is false here. The explicit addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActForgetPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine sequential lookups. Say the first seven succeed and tv_submit is absent: id then holds
    // R.id.tv_submit, the already built title bar binding is discarded, and the message names
    // tv_submit.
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

      id = R.id.ce_password;
      EditText cePassword = rootView.findViewById(id);
      if (cePassword == null) {
        break missingId;
      }

      id = R.id.ce_psw_conf;
      EditText cePswConf = rootView.findViewById(id);
      if (cePswConf == null) {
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
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is bound as soon as it is found, before the final tv_submit lookup runs.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ActForgetPwdBinding((LinearLayout) rootView, cbEyesPassword, cbEyesPasswordAgain,
          cePassword, cePswConf, password, passwordImage, passwordType, binding_titlebar, tvSubmit);
    }
    // Converts the id of the failed step into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
