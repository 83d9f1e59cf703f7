/*
 * Binds the act_legal_regist layout, a LinearLayout root with 28 required children: two check
 * boxes, sixteen edit fields, four text views, two image buttons, two inner LinearLayouts, an
 * ImageView and a DefaultTitleBar. Callers get an instance from an inflate overload, or by calling
 * bind on an existing tree. bind fetches each child by id in one fixed sequence and passes them to
 * the private constructor only when all are present. A missing id stops binding with a
 * NullPointerException naming it, so no caller ever sees a half-filled object.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.DefaultTitleBar;

/**
 * Public fields are final, so a binding stays tied to the one tree it was bound to; a new tree
 * needs a new call to bind or inflate.
 */
public final class ActLegalRegistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two check boxes are separate views from the password fields; nothing in this class links
   * either box to cePassword or cePswConf.
   */
  @NonNull
  public final CheckBox cbEyesPassword;

  @NonNull
  public final CheckBox cbEyesPasswordAgain;

  @NonNull
  public final EditText ceAccount;

  @NonNull
  public final EditText ceCompanyAddress;

  @NonNull
  public final EditText ceContractEmail;

  @NonNull
  public final EditText ceContractName;

  @NonNull
  public final EditText ceCorporateRepresentative;

  @NonNull
  public final EditText ceCorporateRepresentativeIdNumber;

  @NonNull
  public final EditText ceCorporateRepresentativePhone;

  @NonNull
  public final EditText ceLabourManagerIdNumber;

  @NonNull
  public final EditText ceLabourManagerName;

  @NonNull
  public final EditText ceLabourManagerPhone;

  @NonNull
  public final EditText ceOrganizationCode;

  /**
   * cePassword and cePswConf come from distinct ids, ce_password and ce_psw_conf, so the two
   * fields hold separate text.
   */
  @NonNull
  public final EditText cePassword;

  @NonNull
  public final EditText cePswConf;

  @NonNull
  public final EditText ceRegisteredAddress;

  @NonNull
  public final EditText ceRegisteredCapital;

  @NonNull
  public final EditText ceSubcontractorName;

  /**
   * centerName, centerView, leftView and rightView are looked up from the root like every other
   * field, so they only need to sit somewhere in its tree, at any depth.
   */
  @NonNull
  public final TextView centerName;

  @NonNull
  public final TextView centerView;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final LinearLayout linHuigong;

  /**
   * Typed LinearLayout, so this is a container view; the password EditText is the separate field
   * cePassword.
   */
  @NonNull
  public final LinearLayout password;

  @NonNull
  public final ImageView passwordImage;

  @NonNull
  public final TextView passwordType;

  @NonNull
  public final ImageButton rightView;

  /**
   * DefaultTitleBar is a custom view class; bind casts the view under title_bar to it, so that id
   * must hold a DefaultTitleBar or a subclass.
   */
  @NonNull
  public final DefaultTitleBar titleBar;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Takes the root and then every child in the same order in which bind finds them; it copies
   * references only and makes no checks of its own.
   */
  private ActLegalRegistBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbEyesPassword, @NonNull CheckBox cbEyesPasswordAgain,
      @NonNull EditText ceAccount, @NonNull EditText ceCompanyAddress,
      @NonNull EditText ceContractEmail, @NonNull EditText ceContractName,
      @NonNull EditText ceCorporateRepresentative,
      @NonNull EditText ceCorporateRepresentativeIdNumber,
      @NonNull EditText ceCorporateRepresentativePhone,
      @NonNull EditText ceLabourManagerIdNumber, @NonNull EditText ceLabourManagerName,
      @NonNull EditText ceLabourManagerPhone, @NonNull EditText ceOrganizationCode,
      @NonNull EditText cePassword, @NonNull EditText cePswConf,
      @NonNull EditText ceRegisteredAddress, @NonNull EditText ceRegisteredCapital,
      @NonNull EditText ceSubcontractorName, @NonNull TextView centerName,
      @NonNull TextView centerView, @NonNull ImageButton leftView,
      @NonNull LinearLayout linHuigong, @NonNull LinearLayout password,
      @NonNull ImageView passwordImage, @NonNull TextView passwordType,
      @NonNull ImageButton rightView, @NonNull DefaultTitleBar titleBar,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbEyesPassword = cbEyesPassword;
    this.cbEyesPasswordAgain = cbEyesPasswordAgain;
    this.ceAccount = ceAccount;
    this.ceCompanyAddress = ceCompanyAddress;
    this.ceContractEmail = ceContractEmail;
    this.ceContractName = ceContractName;
    this.ceCorporateRepresentative = ceCorporateRepresentative;
    this.ceCorporateRepresentativeIdNumber = ceCorporateRepresentativeIdNumber;
    this.ceCorporateRepresentativePhone = ceCorporateRepresentativePhone;
    this.ceLabourManagerIdNumber = ceLabourManagerIdNumber;
    this.ceLabourManagerName = ceLabourManagerName;
    this.ceLabourManagerPhone = ceLabourManagerPhone;
    this.ceOrganizationCode = ceOrganizationCode;
    this.cePassword = cePassword;
    this.cePswConf = cePswConf;
    this.ceRegisteredAddress = ceRegisteredAddress;
    this.ceRegisteredCapital = ceRegisteredCapital;
    this.ceSubcontractorName = ceSubcontractorName;
    this.centerName = centerName;
    this.centerView = centerView;
    this.leftView = leftView;
    this.linHuigong = linHuigong;
    this.password = password;
    this.passwordImage = passwordImage;
    this.passwordType = passwordType;
    this.rightView = rightView;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the same LinearLayout passed to bind, typed narrowly so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActLegalRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLegalRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's root and not parent, which
    // is the view bind expects; parent still supplies layout params.
    View root = inflater.inflate(R.layout.act_legal_regist, parent, false);
    // Attaching by hand calls addView on parent, so passing true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants; each result is cast through the
   * generic return type, so a view of the wrong class under a listed id throws ClassCastException
   * rather than breaking out.
   */
  @NonNull
  public static ActLegalRegistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id the message names when several are missing:
      // cb_eyes_password is reported before any of the ce fields.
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

      id = R.id.ce_account;
      EditText ceAccount = rootView.findViewById(id);
      if (ceAccount == null) {
        break missingId;
      }

      id = R.id.ce_companyAddress;
      EditText ceCompanyAddress = rootView.findViewById(id);
      if (ceCompanyAddress == null) {
        break missingId;
      }

      id = R.id.ce_contractEmail;
      EditText ceContractEmail = rootView.findViewById(id);
      if (ceContractEmail == null) {
        break missingId;
      }

      id = R.id.ce_contractName;
      EditText ceContractName = rootView.findViewById(id);
      if (ceContractName == null) {
        break missingId;
      }

      id = R.id.ce_corporateRepresentative;
      EditText ceCorporateRepresentative = rootView.findViewById(id);
      if (ceCorporateRepresentative == null) {
        break missingId;
      }

      id = R.id.ce_corporateRepresentativeIdNumber;
      EditText ceCorporateRepresentativeIdNumber = rootView.findViewById(id);
      if (ceCorporateRepresentativeIdNumber == null) {
        break missingId;
      }

      id = R.id.ce_corporateRepresentativePhone;
      EditText ceCorporateRepresentativePhone = rootView.findViewById(id);
      if (ceCorporateRepresentativePhone == null) {
        break missingId;
      }

      id = R.id.ce_labourManagerIdNumber;
      EditText ceLabourManagerIdNumber = rootView.findViewById(id);
      if (ceLabourManagerIdNumber == null) {
        break missingId;
      }

      id = R.id.ce_labourManagerName;
      EditText ceLabourManagerName = rootView.findViewById(id);
      if (ceLabourManagerName == null) {
        break missingId;
      }

      id = R.id.ce_labourManagerPhone;
      EditText ceLabourManagerPhone = rootView.findViewById(id);
      if (ceLabourManagerPhone == null) {
        break missingId;
      }

      id = R.id.ce_organizationCode;
      EditText ceOrganizationCode = rootView.findViewById(id);
      if (ceOrganizationCode == null) {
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

      id = R.id.ce_registeredAddress;
      EditText ceRegisteredAddress = rootView.findViewById(id);
      if (ceRegisteredAddress == null) {
        break missingId;
      }

      id = R.id.ce_registeredCapital;
      EditText ceRegisteredCapital = rootView.findViewById(id);
      if (ceRegisteredCapital == null) {
        break missingId;
      }

      id = R.id.ce_subcontractorName;
      EditText ceSubcontractorName = rootView.findViewById(id);
      if (ceSubcontractorName == null) {
        break missingId;
      }

      id = R.id.center_name;
      TextView centerName = rootView.findViewById(id);
      if (centerName == null) {
        break missingId;
      }

      id = R.id.center_view;
      TextView centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.lin_huigong;
      LinearLayout linHuigong = rootView.findViewById(id);
      if (linHuigong == null) {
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

      id = R.id.right_view;
      ImageButton rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      // The found view is cast to DefaultTitleBar at this assignment, not later, so a plain view
      // under title_bar fails here.
      id = R.id.title_bar;
      DefaultTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed; the root cast still throws ClassCastException
      // if the view given to bind is not a LinearLayout.
      return new ActLegalRegistBinding((LinearLayout) rootView, cbEyesPassword, cbEyesPasswordAgain,
          ceAccount, ceCompanyAddress, ceContractEmail, ceContractName, ceCorporateRepresentative,
          ceCorporateRepresentativeIdNumber, ceCorporateRepresentativePhone,
          ceLabourManagerIdNumber, ceLabourManagerName, ceLabourManagerPhone, ceOrganizationCode,
          cePassword, cePswConf, ceRegisteredAddress, ceRegisteredCapital, ceSubcontractorName,
          centerName, centerView, leftView, linHuigong, password, passwordImage, passwordType,
          rightView, titleBar, tvSubmit);
    }
    // Turns the numeric id into its resource name for the message, for example
    // "com.miretor.gomeet:id/tv_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
