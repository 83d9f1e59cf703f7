package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.TimeButton;

public final class ActPhoneAvalidateForgetpwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ceContractPhone;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final TimeButton tbSendBtn;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  private ActPhoneAvalidateForgetpwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText ceContractPhone, @NonNull EditText etVerCode,
      @NonNull TimeButton tbSendBtn, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ceContractPhone = ceContractPhone;
    this.etVerCode = etVerCode;
    this.tbSendBtn = tbSendBtn;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPhoneAvalidateForgetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPhoneAvalidateForgetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned to bind.
    View root = inflater.inflate(R.layout.act_phone_avalidate_forgetpwd, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPhoneAvalidateForgetpwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ce_contractPhone;
      EditText ceContractPhone = rootView.findViewById(id);
      if (ceContractPhone == null) {
        break missingId;
      }

      id = R.id.et_verCode;
      EditText etVerCode = rootView.findViewById(id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.tb_send_btn;
      // The lookup is typed as TimeButton, so the view at tb_send_btn must be that class or a
      // subclass, or the assignment throws ClassCastException.
      TimeButton tbSendBtn = rootView.findViewById(id);
      if (tbSendBtn == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Built before tv_submit is looked up, so an exception from the nested bind comes ahead of a
      // missing tv_submit.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if it is another view
      // type.
      return new ActPhoneAvalidateForgetpwdBinding((LinearLayout) rootView, ceContractPhone,
          etVerCode, tbSendBtn, binding_titlebar, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
