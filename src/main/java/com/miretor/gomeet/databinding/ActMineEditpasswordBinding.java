/*
 * Binds the act_mine_editpassword layout. The inflate overloads create the view tree and pass its
 * root to bind, which resolves seven required children by id and wraps them with the root in one
 * instance with final fields. The titlebar entry is not a plain view but a nested binding built
 * from its sub-tree, so the title bar's children are reached through that object.
 */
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
import com.miretor.gomeet.view.ClearEditText;
import com.miretor.gomeet.view.TimeButton;

public final class ActMineEditpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText ceContractPhone;

  @NonNull
  public final ClearEditText cePassword;

  @NonNull
  public final TextView etIdentifyText;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final TimeButton tbSendBtn;

  /**
   * A binding, not a view: callers reach the title bar's children through it rather than through a
   * view field here.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  private ActMineEditpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText ceContractPhone, @NonNull ClearEditText cePassword,
      @NonNull TextView etIdentifyText, @NonNull EditText etVerCode, @NonNull TimeButton tbSendBtn,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ceContractPhone = ceContractPhone;
    this.cePassword = cePassword;
    this.etIdentifyText = etIdentifyText;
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
  public static ActMineEditpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineEditpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent; with
    // a non-null parent that root still receives layout params suited to parent.
    View root = inflater.inflate(R.layout.act_mine_editpassword, parent, false);
    // Requires a non-null parent; a true flag with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMineEditpasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ce_contractPhone;
      ClearEditText ceContractPhone = rootView.findViewById(id);
      if (ceContractPhone == null) {
        break missingId;
      }

      id = R.id.ce_password;
      ClearEditText cePassword = rootView.findViewById(id);
      if (cePassword == null) {
        break missingId;
      }

      id = R.id.et_identify_text;
      TextView etIdentifyText = rootView.findViewById(id);
      if (etIdentifyText == null) {
        break missingId;
      }

      id = R.id.et_verCode;
      EditText etVerCode = rootView.findViewById(id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.tb_send_btn;
      TimeButton tbSendBtn = rootView.findViewById(id);
      if (tbSendBtn == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Found as a plain View and handed to TitlebarBinding.bind, which builds the nested binding
      // from it.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is made before tv_submit is checked; if tv_submit is then missing, this
      // binding is dropped and the exception names tv_submit.
      TitlebarBinding titlebarBinding = TitlebarBinding.bind(titlebar);

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActMineEditpasswordBinding((LinearLayout) rootView, ceContractPhone, cePassword,
          etIdentifyText, etVerCode, tbSendBtn, titlebarBinding, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
