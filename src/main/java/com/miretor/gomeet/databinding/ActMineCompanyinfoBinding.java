/*
 * Gives typed, non-null handles to the views of the act_mine_companyinfo layout: many TextViews,
 * several RelativeLayout containers and ImageViews, one Button and a nested title bar binding.
 * Either inflate overload runs LayoutInflater, optionally adds the root to a parent, and passes it
 * to bind. bind looks up every required id under the root in a fixed order and wraps the titlebar
 * view with TitlebarBinding.bind. It then either calls the private constructor with all the
 * results or throws a NullPointerException naming the first missing id. The fields are final and
 * refer to the live views of the inflated tree.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Immutable holder: there are no setters, and each public field is final and assigned once in the
 * private constructor.
 */
public final class ActMineCompanyinfoBinding implements ViewBinding {
  /**
   * The layout root as received by bind, cast to LinearLayout; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityNaturalAccount;

  @NonNull
  public final TextView activityNaturalCompanyname;

  @NonNull
  public final TextView activityNaturalContraname;

  @NonNull
  public final TextView activityNaturalEmail;

  @NonNull
  public final TextView activityNaturalEmailstate;

  @NonNull
  public final TextView activityNaturalOricode;

  @NonNull
  public final TextView activityNaturalPhone;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageView fragmentMineIvEmail;

  @NonNull
  public final ImageView fragmentMineIvPass;

  @NonNull
  public final ImageView ivPhonerrow;

  @NonNull
  public final LinearLayout linHuigong;

  @NonNull
  public final TextView mineinfoEmailName;

  @NonNull
  public final RelativeLayout rlEditemail;

  @NonNull
  public final RelativeLayout rlEditphone;

  @NonNull
  public final RelativeLayout rlEditwpass;

  @NonNull
  public final RelativeLayout rlModIdnum;

  @NonNull
  public final RelativeLayout rlModPwd;

  @NonNull
  public final RelativeLayout rlUserAccount;

  /**
   * A TitlebarBinding rather than a view: bind finds the titlebar view and wraps it with
   * TitlebarBinding.bind before storing it.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Field names follow the ids with underscores removed and the next letter capitalised, so
   * tv_companyAddress becomes tvCompanyAddress and activity_natural_account becomes
   * activityNaturalAccount.
   */
  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCorporateRepresentative;

  @NonNull
  public final TextView tvCorporateRepresentativeIdNumber;

  @NonNull
  public final TextView tvCorporateRepresentativePhone;

  @NonNull
  public final TextView tvLabourManagerIdNumber;

  @NonNull
  public final TextView tvLabourManagerName;

  @NonNull
  public final TextView tvLabourManagerPhone;

  @NonNull
  public final TextView tvRegisteredAddress;

  @NonNull
  public final TextView tvRegisteredCapital;

  @NonNull
  public final TextView tvUrlUserandSec;

  private ActMineCompanyinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityNaturalAccount, @NonNull TextView activityNaturalCompanyname,
      @NonNull TextView activityNaturalContraname, @NonNull TextView activityNaturalEmail,
      @NonNull TextView activityNaturalEmailstate, @NonNull TextView activityNaturalOricode,
      @NonNull TextView activityNaturalPhone, @NonNull Button btnExit,
      @NonNull ImageView fragmentMineIvEmail, @NonNull ImageView fragmentMineIvPass,
      @NonNull ImageView ivPhonerrow, @NonNull LinearLayout linHuigong,
      @NonNull TextView mineinfoEmailName, @NonNull RelativeLayout rlEditemail,
      @NonNull RelativeLayout rlEditphone, @NonNull RelativeLayout rlEditwpass,
      @NonNull RelativeLayout rlModIdnum, @NonNull RelativeLayout rlModPwd,
      @NonNull RelativeLayout rlUserAccount, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvCompanyAddress, @NonNull TextView tvCorporateRepresentative,
      @NonNull TextView tvCorporateRepresentativeIdNumber,
      @NonNull TextView tvCorporateRepresentativePhone, @NonNull TextView tvLabourManagerIdNumber,
      @NonNull TextView tvLabourManagerName, @NonNull TextView tvLabourManagerPhone,
      @NonNull TextView tvRegisteredAddress, @NonNull TextView tvRegisteredCapital,
      @NonNull TextView tvUrlUserandSec) {
    this.rootView = rootView;
    this.activityNaturalAccount = activityNaturalAccount;
    this.activityNaturalCompanyname = activityNaturalCompanyname;
    this.activityNaturalContraname = activityNaturalContraname;
    this.activityNaturalEmail = activityNaturalEmail;
    this.activityNaturalEmailstate = activityNaturalEmailstate;
    this.activityNaturalOricode = activityNaturalOricode;
    this.activityNaturalPhone = activityNaturalPhone;
    this.btnExit = btnExit;
    this.fragmentMineIvEmail = fragmentMineIvEmail;
    this.fragmentMineIvPass = fragmentMineIvPass;
    this.ivPhonerrow = ivPhonerrow;
    this.linHuigong = linHuigong;
    this.mineinfoEmailName = mineinfoEmailName;
    this.rlEditemail = rlEditemail;
    this.rlEditphone = rlEditphone;
    this.rlEditwpass = rlEditwpass;
    this.rlModIdnum = rlModIdnum;
    this.rlModPwd = rlModPwd;
    this.rlUserAccount = rlUserAccount;
    this.titlebar = titlebar;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCorporateRepresentative = tvCorporateRepresentative;
    this.tvCorporateRepresentativeIdNumber = tvCorporateRepresentativeIdNumber;
    this.tvCorporateRepresentativePhone = tvCorporateRepresentativePhone;
    this.tvLabourManagerIdNumber = tvLabourManagerIdNumber;
    this.tvLabourManagerName = tvLabourManagerName;
    this.tvLabourManagerPhone = tvLabourManagerPhone;
    this.tvRegisteredAddress = tvRegisteredAddress;
    this.tvRegisteredCapital = tvRegisteredCapital;
    this.tvUrlUserandSec = tvUrlUserandSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; LayoutInflater then drops the root's layout_* attributes because
   * there is no parent to build layout params from.
   */
  @NonNull
  public static ActMineCompanyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActMineCompanyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, not parent. parent is
    // still supplied so the root gets layout params of parent's type, and the addView call
    // afterwards does the attaching.
    View root = inflater.inflate(R.layout.act_mine_companyinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose own class is LinearLayout and whose subtree contains every required
   * id; findViewById searches the root and its descendants.
   */
  @NonNull
  public static ActMineCompanyinfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id whose view was
    // null. The block ends in a return, so the lines after it run only after a break.
    missingId: {
      // Order matters for diagnosis. If activity_natural_account is present but
      // activity_natural_companyname is not, the break carries R.id.activity_natural_companyname,
      // and misses further down stay hidden until that view is added to the layout.
      id = R.id.activity_natural_account;
      TextView activityNaturalAccount = rootView.findViewById(id);
      if (activityNaturalAccount == null) {
        break missingId;
      }

      id = R.id.activity_natural_companyname;
      TextView activityNaturalCompanyname = rootView.findViewById(id);
      if (activityNaturalCompanyname == null) {
        break missingId;
      }

      id = R.id.activity_natural_contraname;
      TextView activityNaturalContraname = rootView.findViewById(id);
      if (activityNaturalContraname == null) {
        break missingId;
      }

      id = R.id.activity_natural_email;
      TextView activityNaturalEmail = rootView.findViewById(id);
      if (activityNaturalEmail == null) {
        break missingId;
      }

      id = R.id.activity_natural_emailstate;
      TextView activityNaturalEmailstate = rootView.findViewById(id);
      if (activityNaturalEmailstate == null) {
        break missingId;
      }

      id = R.id.activity_natural_oricode;
      TextView activityNaturalOricode = rootView.findViewById(id);
      if (activityNaturalOricode == null) {
        break missingId;
      }

      id = R.id.activity_natural_phone;
      TextView activityNaturalPhone = rootView.findViewById(id);
      if (activityNaturalPhone == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_email;
      ImageView fragmentMineIvEmail = rootView.findViewById(id);
      if (fragmentMineIvEmail == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_pass;
      ImageView fragmentMineIvPass = rootView.findViewById(id);
      if (fragmentMineIvPass == null) {
        break missingId;
      }

      id = R.id.iv_phonerrow;
      ImageView ivPhonerrow = rootView.findViewById(id);
      if (ivPhonerrow == null) {
        break missingId;
      }

      id = R.id.lin_huigong;
      LinearLayout linHuigong = rootView.findViewById(id);
      if (linHuigong == null) {
        break missingId;
      }

      id = R.id.mineinfo_email_name;
      TextView mineinfoEmailName = rootView.findViewById(id);
      if (mineinfoEmailName == null) {
        break missingId;
      }

      id = R.id.rl_editemail;
      RelativeLayout rlEditemail = rootView.findViewById(id);
      if (rlEditemail == null) {
        break missingId;
      }

      id = R.id.rl_editphone;
      RelativeLayout rlEditphone = rootView.findViewById(id);
      if (rlEditphone == null) {
        break missingId;
      }

      id = R.id.rl_editwpass;
      RelativeLayout rlEditwpass = rootView.findViewById(id);
      if (rlEditwpass == null) {
        break missingId;
      }

      id = R.id.rl_mod_idnum;
      RelativeLayout rlModIdnum = rootView.findViewById(id);
      if (rlModIdnum == null) {
        break missingId;
      }

      id = R.id.rl_mod_pwd;
      RelativeLayout rlModPwd = rootView.findViewById(id);
      if (rlModPwd == null) {
        break missingId;
      }

      id = R.id.rl_user_account;
      RelativeLayout rlUserAccount = rootView.findViewById(id);
      if (rlUserAccount == null) {
        break missingId;
      }

      // Only the presence of the titlebar view is checked here before TitlebarBinding.bind wraps
      // it. Any exception that call throws propagates uncaught, so views listed after it, such as
      // tv_companyAddress, are then never checked.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // These ids are mixed case, and getResourceName reports them exactly so, for example ending
      // in id/tv_companyAddress, which is the string to search for in the layout.
      id = R.id.tv_companyAddress;
      TextView tvCompanyAddress = rootView.findViewById(id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_corporateRepresentative;
      TextView tvCorporateRepresentative = rootView.findViewById(id);
      if (tvCorporateRepresentative == null) {
        break missingId;
      }

      id = R.id.tv_corporateRepresentativeIdNumber;
      TextView tvCorporateRepresentativeIdNumber = rootView.findViewById(id);
      if (tvCorporateRepresentativeIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_corporateRepresentativePhone;
      TextView tvCorporateRepresentativePhone = rootView.findViewById(id);
      if (tvCorporateRepresentativePhone == null) {
        break missingId;
      }

      id = R.id.tv_labourManagerIdNumber;
      TextView tvLabourManagerIdNumber = rootView.findViewById(id);
      if (tvLabourManagerIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_labourManagerName;
      TextView tvLabourManagerName = rootView.findViewById(id);
      if (tvLabourManagerName == null) {
        break missingId;
      }

      id = R.id.tv_labourManagerPhone;
      TextView tvLabourManagerPhone = rootView.findViewById(id);
      if (tvLabourManagerPhone == null) {
        break missingId;
      }

      id = R.id.tv_registeredAddress;
      TextView tvRegisteredAddress = rootView.findViewById(id);
      if (tvRegisteredAddress == null) {
        break missingId;
      }

      id = R.id.tv_registeredCapital;
      TextView tvRegisteredCapital = rootView.findViewById(id);
      if (tvRegisteredCapital == null) {
        break missingId;
      }

      id = R.id.tv_urlUserandSec;
      TextView tvUrlUserandSec = rootView.findViewById(id);
      if (tvUrlUserandSec == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type, even
      // though every lookup passed.
      return new ActMineCompanyinfoBinding((LinearLayout) rootView, activityNaturalAccount,
          activityNaturalCompanyname, activityNaturalContraname, activityNaturalEmail,
          activityNaturalEmailstate, activityNaturalOricode, activityNaturalPhone, btnExit,
          fragmentMineIvEmail, fragmentMineIvPass, ivPhonerrow, linHuigong, mineinfoEmailName,
          rlEditemail, rlEditphone, rlEditwpass, rlModIdnum, rlModPwd, rlUserAccount,
          binding_titlebar, tvCompanyAddress, tvCorporateRepresentative,
          tvCorporateRepresentativeIdNumber, tvCorporateRepresentativePhone,
          tvLabourManagerIdNumber, tvLabourManagerName, tvLabourManagerPhone, tvRegisteredAddress,
          tvRegisteredCapital, tvUrlUserandSec);
    }
    // Converts the failing numeric id into its package:id/entry name so the exception message
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view stops construction with this exception, carrying the resource name, instead
    // of leaving a null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
