/*
 * Gives typed access to the fourteen views of the act_replace_login layout. These are a return
 * button, five ClearEditText fields, a receive-call field with its TimeButton, a sex RadioGroup
 * with two RadioButtons, and the submit, title and identify texts. Both inflate overloads create
 * the layout and pass its root to bind. bind finds each view by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only when all fourteen are present is
 * the instance built, so every public field is non-null.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ClearEditText;
import com.miretor.gomeet.view.TimeButton;

public final class ActReplaceLoginBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final ClearEditText ceCcname;

  @NonNull
  public final ClearEditText ceCcnum;

  @NonNull
  public final ClearEditText ceIdeNum;

  @NonNull
  public final ClearEditText ceName;

  @NonNull
  public final ClearEditText cePhone;

  @NonNull
  public final TextView etIdentifyText;

  @NonNull
  public final EditText etReceiveCall;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final TimeButton tbReceCall;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private ActReplaceLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnReturn,
      @NonNull ClearEditText ceCcname, @NonNull ClearEditText ceCcnum,
      @NonNull ClearEditText ceIdeNum, @NonNull ClearEditText ceName,
      @NonNull ClearEditText cePhone, @NonNull TextView etIdentifyText,
      @NonNull EditText etReceiveCall, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbMale, @NonNull RadioGroup rgSex, @NonNull TimeButton tbReceCall,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.ceCcname = ceCcname;
    this.ceCcnum = ceCcnum;
    this.ceIdeNum = ceIdeNum;
    this.ceName = ceName;
    this.cePhone = cePhone;
    this.etIdentifyText = etIdentifyText;
    this.etReceiveCall = etReceiveCall;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgSex = rgSex;
    this.tbReceCall = tbReceCall;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActReplaceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActReplaceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without the view being added; adding is done by hand below.
    View root = inflater.inflate(R.layout.act_replace_login, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReplaceLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Before each lookup, id is set to the id being sought, so leaving the block early keeps the
    // id of the first absent view.
    missingId: {
      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.ce_ccname;
      ClearEditText ceCcname = rootView.findViewById(id);
      if (ceCcname == null) {
        break missingId;
      }

      id = R.id.ce_ccnum;
      ClearEditText ceCcnum = rootView.findViewById(id);
      if (ceCcnum == null) {
        break missingId;
      }

      id = R.id.ce_ide_num;
      ClearEditText ceIdeNum = rootView.findViewById(id);
      if (ceIdeNum == null) {
        break missingId;
      }

      id = R.id.ce_name;
      ClearEditText ceName = rootView.findViewById(id);
      if (ceName == null) {
        break missingId;
      }

      id = R.id.ce_phone;
      ClearEditText cePhone = rootView.findViewById(id);
      if (cePhone == null) {
        break missingId;
      }

      id = R.id.et_identify_text;
      TextView etIdentifyText = rootView.findViewById(id);
      if (etIdentifyText == null) {
        break missingId;
      }

      id = R.id.et_receive_call;
      EditText etReceiveCall = rootView.findViewById(id);
      if (etReceiveCall == null) {
        break missingId;
      }

      // The two radio buttons and rgSex are found independently by id; bind does not check which
      // group they belong to.
      id = R.id.rb_female;
      RadioButton rbFemale = rootView.findViewById(id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = rootView.findViewById(id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup rgSex = rootView.findViewById(id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.tb_rece_call;
      TimeButton tbReceCall = rootView.findViewById(id);
      if (tbReceCall == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActReplaceLoginBinding((LinearLayout) rootView, btnReturn, ceCcname, ceCcnum,
          ceIdeNum, ceName, cePhone, etIdentifyText, etReceiveCall, rbFemale, rbMale, rgSex,
          tbReceCall, tvSubmit, tvTitle);
    }
    // Example: with every view up to rg_sex found but no tb_rece_call, id equals
    // R.id.tb_rece_call. Its full resource name ends the message, and tv_submit and tv_title are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
