/*
 * Binds the act_login3 layout: it inflates the layout or takes an already inflated view, looks up
 * fourteen required child views by id, and keeps them with the LinearLayout root in public final
 * fields. Both inflate overloads end in bind, so every instance passes the same presence and type
 * checks. A missing id stops binding with a NullPointerException naming that id, so no binding
 * ever holds a null field.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ClearEditText;
import com.miretor.gomeet.view.TimeButton;

/**
 * The constructor is private and every field is final, so bind is the only way to get an instance,
 * and an instance never changes after that.
 */
public final class ActLogin3Binding implements ViewBinding {
/**
 * Holds the view passed to bind, cast to LinearLayout; callers reach it only through getRoot.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageButton btnReturn;

@NonNull
public final ClearEditText ceEmail;

@NonNull
public final ClearEditText ceIdeNum;

@NonNull
public final ClearEditText ceName;

@NonNull
public final ClearEditText cePhone;

@NonNull
public final ClearEditText cePsw;

@NonNull
public final ClearEditText cePswConf;

@NonNull
public final ClearEditText ceWebname;

/**
 * Typed TextView, unlike etReceiveCall, so any TextView subclass with id et_identify_text binds
 * here.
 */
@NonNull
public final TextView etIdentifyText;

@NonNull
public final EditText etReceiveCall;

@NonNull
public final RadioGroup rgSex;

/**
 * Typed as the app's TimeButton; a view of another class at tb_rece_call fails the implicit cast
 * in bind with ClassCastException.
 */
@NonNull
public final TimeButton tbReceCall;

@NonNull
public final TextView tvSubmit;

@NonNull
public final TextView tvTitle;

/**
 * Only bind calls this, after it has checked that each argument is non-null.
 */
private ActLogin3Binding(@NonNull LinearLayout rootView, @NonNull ImageButton btnReturn,
    @NonNull ClearEditText ceEmail, @NonNull ClearEditText ceIdeNum,
    @NonNull ClearEditText ceName, @NonNull ClearEditText cePhone,
    @NonNull ClearEditText cePsw, @NonNull ClearEditText cePswConf,
    @NonNull ClearEditText ceWebname, @NonNull TextView etIdentifyText,
    @NonNull EditText etReceiveCall, @NonNull RadioGroup rgSex, @NonNull TimeButton tbReceCall,
    @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
  this.rootView = rootView;
  this.btnReturn = btnReturn;
  this.ceEmail = ceEmail;
  this.ceIdeNum = ceIdeNum;
  this.ceName = ceName;
  this.cePhone = cePhone;
  this.cePsw = cePsw;
  this.cePswConf = cePswConf;
  this.ceWebname = ceWebname;
  this.etIdentifyText = etIdentifyText;
  this.etReceiveCall = etReceiveCall;
  this.rgSex = rgSex;
  this.tbReceCall = tbReceCall;
  this.tvSubmit = tvSubmit;
  this.tvTitle = tvTitle;
}

/**
 * Returns the same root instance on every call, with the return type narrowed from View to
 * LinearLayout.
 */
@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

/**
 * Inflates without a parent, so the root gets no layout params from a container and is not
 * attached anywhere.
 */
@NonNull
public static ActLogin3Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * A true attachToParent requires a non-null parent, because parent.addView is called on it.
 */
@NonNull
public static ActLogin3Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is passed only so layout params resolve against it; attach is false so that inflate
  // returns the layout root, which bind needs, rather than parent.
  View root = inflater.inflate(R.layout.act_login3, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Binds any view tree that contains these ids, not only one from inflate; findViewById searches
 * rootView and its descendants, and rootView itself must be a LinearLayout or the final cast
 * fails.
 */
@NonNull
public static ActLogin3Binding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  // Views are checked in this fixed order, so if both ce_email and ce_phone are absent the error
  // names ce_email.
  missingId: {
    id = R.id.btn_return;
    // The generic findViewById casts to the declared local type, so a view of the wrong class
    // throws ClassCastException instead of being reported as missing.
    ImageButton btnReturn = rootView.findViewById(id);
    if (btnReturn == null) {
      break missingId;
    }

    id = R.id.ce_email;
    ClearEditText ceEmail = rootView.findViewById(id);
    if (ceEmail == null) {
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

    id = R.id.ce_psw;
    ClearEditText cePsw = rootView.findViewById(id);
    if (cePsw == null) {
      break missingId;
    }

    id = R.id.ce_psw_conf;
    ClearEditText cePswConf = rootView.findViewById(id);
    if (cePswConf == null) {
      break missingId;
    }

    id = R.id.ce_webname;
    ClearEditText ceWebname = rootView.findViewById(id);
    if (ceWebname == null) {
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

    // Reached only when all fourteen lookups succeeded.
    return new ActLogin3Binding((LinearLayout) rootView, btnReturn, ceEmail, ceIdeNum, ceName,
        cePhone, cePsw, cePswConf, ceWebname, etIdentifyText, etReceiveCall, rgSex, tbReceCall,
        tvSubmit, tvTitle);
  }
  // getResourceName turns the int id into its full package:type/entry name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
