/*
 * Binds the act_login5 layout: it inflates the layout or wraps an existing view, finds fourteen
 * required child views by id, and stores them with the LinearLayout root in public final fields.
 * Every path, including both inflate overloads, goes through bind, so a binding exists only once
 * all fourteen views were found with the expected types. The first absent id ends binding with a
 * NullPointerException carrying its resource name.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ClearEditText;
import com.miretor.gomeet.view.TimeButton;

/**
 * There is no public constructor and there are no setters, so a binding is immutable and tied to
 * the one view tree passed to bind.
 */
public final class ActLogin5Binding implements ViewBinding {
/**
 * Holds the tree passed to bind as a LinearLayout; getRoot returns this exact instance.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageButton btnReturn;

@NonNull
public final ClearEditText ceAccount;

@NonNull
public final ClearEditText ceContractEmail;

@NonNull
public final ClearEditText ceContractName;

@NonNull
public final ClearEditText ceContractPhone;

@NonNull
public final ClearEditText ceOrganizationCode;

@NonNull
public final ClearEditText cePassword;

@NonNull
public final ClearEditText cePswConf;

@NonNull
public final ClearEditText ceSubcontractorName;

/**
 * Bound as TextView while etVerCode is an EditText, so any TextView subclass with id
 * et_identify_text satisfies the lookup.
 */
@NonNull
public final TextView etIdentifyText;

@NonNull
public final EditText etVerCode;

/**
 * Typed as TimeButton from the app's view package; if tb_send_btn is another class, the lookup
 * fails with ClassCastException rather than the missing-view error.
 */
@NonNull
public final TimeButton tbSendBtn;

@NonNull
public final TextView tvSubmit;

@NonNull
public final TextView tvTitle;

private ActLogin5Binding(@NonNull LinearLayout rootView, @NonNull ImageButton btnReturn,
    @NonNull ClearEditText ceAccount, @NonNull ClearEditText ceContractEmail,
    @NonNull ClearEditText ceContractName, @NonNull ClearEditText ceContractPhone,
    @NonNull ClearEditText ceOrganizationCode, @NonNull ClearEditText cePassword,
    @NonNull ClearEditText cePswConf, @NonNull ClearEditText ceSubcontractorName,
    @NonNull TextView etIdentifyText, @NonNull EditText etVerCode,
    @NonNull TimeButton tbSendBtn, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
  this.rootView = rootView;
  this.btnReturn = btnReturn;
  this.ceAccount = ceAccount;
  this.ceContractEmail = ceContractEmail;
  this.ceContractName = ceContractName;
  this.ceContractPhone = ceContractPhone;
  this.ceOrganizationCode = ceOrganizationCode;
  this.cePassword = cePassword;
  this.cePswConf = cePswConf;
  this.ceSubcontractorName = ceSubcontractorName;
  this.etIdentifyText = etIdentifyText;
  this.etVerCode = etVerCode;
  this.tbSendBtn = tbSendBtn;
  this.tvSubmit = tvSubmit;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

/**
 * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
 * from a parent.
 */
@NonNull
public static ActLogin5Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActLogin5Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is used only for layout params here; attaching is done below by addView so that
  // inflate returns the layout root, which bind requires, and not parent.
  View root = inflater.inflate(R.layout.act_login5, parent, false);
  // When this is true, parent must be non-null.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Accepts any tree containing the fourteen ids; rootView itself must be a LinearLayout for the
 * final cast.
 */
@NonNull
public static ActLogin5Binding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  // Checks run in field order, so if ce_account and tv_title are both absent the exception names
  // ce_account and no later lookups run.
  missingId: {
    id = R.id.btn_return;
    ImageButton btnReturn = rootView.findViewById(id);
    if (btnReturn == null) {
      break missingId;
    }

    id = R.id.ce_account;
    ClearEditText ceAccount = rootView.findViewById(id);
    if (ceAccount == null) {
      break missingId;
    }

    id = R.id.ce_contractEmail;
    ClearEditText ceContractEmail = rootView.findViewById(id);
    if (ceContractEmail == null) {
      break missingId;
    }

    id = R.id.ce_contractName;
    ClearEditText ceContractName = rootView.findViewById(id);
    if (ceContractName == null) {
      break missingId;
    }

    id = R.id.ce_contractPhone;
    ClearEditText ceContractPhone = rootView.findViewById(id);
    if (ceContractPhone == null) {
      break missingId;
    }

    id = R.id.ce_organizationCode;
    ClearEditText ceOrganizationCode = rootView.findViewById(id);
    if (ceOrganizationCode == null) {
      break missingId;
    }

    id = R.id.ce_password;
    ClearEditText cePassword = rootView.findViewById(id);
    if (cePassword == null) {
      break missingId;
    }

    id = R.id.ce_psw_conf;
    ClearEditText cePswConf = rootView.findViewById(id);
    if (cePswConf == null) {
      break missingId;
    }

    id = R.id.ce_subcontractorName;
    ClearEditText ceSubcontractorName = rootView.findViewById(id);
    if (ceSubcontractorName == null) {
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

    // Runs only once all fourteen lookups have returned non-null.
    return new ActLogin5Binding((LinearLayout) rootView, btnReturn, ceAccount, ceContractEmail,
        ceContractName, ceContractPhone, ceOrganizationCode, cePassword, cePswConf,
        ceSubcontractorName, etIdentifyText, etVerCode, tbSendBtn, tvSubmit, tvTitle);
  }
  // id holds the last value assigned, which belongs to the lookup that returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
