/*
 * Binds the views of the fragment_base_info layout to typed, final fields. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up each required id under that root,
 * in a fixed order, and builds the instance only if every lookup finds a view. If any lookup
 * fails, bind throws naming the first missing id, so a binding that exists always holds all of its
 * views. The instance keeps no other state and never re-queries the view tree after construction.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Holds 27 view references plus the root, all final, so the binding always points at the views
 * found when bind ran.
 */
public final class FragmentBaseInfoBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout; bind casts the given view to this type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is the view that bind found for the matching R.id constant under the
   * root. None can be null, because bind only calls the constructor after every lookup has
   * succeeded.
   */
  @NonNull
  public final ImageView fragmentMineIvAuthorizationInfo;

  @NonNull
  public final ImageView fragmentMineIvHelp;

  @NonNull
  public final ImageView fragmentMineIvModPwdn;

  @NonNull
  public final ImageView fragmentMineIvSystemInfo;

  @NonNull
  public final ImageView fragmentMineIvSystemInfon;

  @NonNull
  public final ImageView fragmentMineIvUserInfo;

  @NonNull
  public final ImageView fragmentMineIvUserInfoFace;

  @NonNull
  public final TextView fragmentMineIvUserInfoName;

  @NonNull
  public final TextView fragmentMineIvUserInfoPhone;

  @NonNull
  public final TextView fragmentMineTvUserInfoCard;

  @NonNull
  public final ImageView fragmentUserInfo;

  @NonNull
  public final ImageView fragmentUserManage;

  @NonNull
  public final ImageView pcLogin;

  @NonNull
  public final RelativeLayout rlAuthorizationInfo;

  @NonNull
  public final RelativeLayout rlCompanyInfo;

  @NonNull
  public final RelativeLayout rlContractorBind;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlInfoCard;

  @NonNull
  public final RelativeLayout rlInfoSupplier;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final ImageView specialSettingImage;

  @NonNull
  public final RelativeLayout specialSettingOpen;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvValidateFlag;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final RelativeLayout userManageLin;

  /**
   * Only bind calls this constructor, and it passes arguments by position. Many neighbouring
   * parameters share a type (for example seven ImageViews in a row), so swapping two arguments
   * still compiles but wires a field to the wrong view.
   */
  private FragmentBaseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentMineIvAuthorizationInfo, @NonNull ImageView fragmentMineIvHelp,
      @NonNull ImageView fragmentMineIvModPwdn, @NonNull ImageView fragmentMineIvSystemInfo,
      @NonNull ImageView fragmentMineIvSystemInfon, @NonNull ImageView fragmentMineIvUserInfo,
      @NonNull ImageView fragmentMineIvUserInfoFace,
      @NonNull TextView fragmentMineIvUserInfoName, @NonNull TextView fragmentMineIvUserInfoPhone,
      @NonNull TextView fragmentMineTvUserInfoCard, @NonNull ImageView fragmentUserInfo,
      @NonNull ImageView fragmentUserManage, @NonNull ImageView pcLogin,
      @NonNull RelativeLayout rlAuthorizationInfo, @NonNull RelativeLayout rlCompanyInfo,
      @NonNull RelativeLayout rlContractorBind, @NonNull RelativeLayout rlHelp,
      @NonNull RelativeLayout rlInfoCard, @NonNull RelativeLayout rlInfoSupplier,
      @NonNull RelativeLayout rlUserInfo, @NonNull ImageView specialSettingImage,
      @NonNull RelativeLayout specialSettingOpen, @NonNull TextView tvLogin,
      @NonNull TextView tvPhone, @NonNull TextView tvValidateFlag, @NonNull TextView tvVersion,
      @NonNull RelativeLayout userManageLin) {
    this.rootView = rootView;
    this.fragmentMineIvAuthorizationInfo = fragmentMineIvAuthorizationInfo;
    this.fragmentMineIvHelp = fragmentMineIvHelp;
    this.fragmentMineIvModPwdn = fragmentMineIvModPwdn;
    this.fragmentMineIvSystemInfo = fragmentMineIvSystemInfo;
    this.fragmentMineIvSystemInfon = fragmentMineIvSystemInfon;
    this.fragmentMineIvUserInfo = fragmentMineIvUserInfo;
    this.fragmentMineIvUserInfoFace = fragmentMineIvUserInfoFace;
    this.fragmentMineIvUserInfoName = fragmentMineIvUserInfoName;
    this.fragmentMineIvUserInfoPhone = fragmentMineIvUserInfoPhone;
    this.fragmentMineTvUserInfoCard = fragmentMineTvUserInfoCard;
    this.fragmentUserInfo = fragmentUserInfo;
    this.fragmentUserManage = fragmentUserManage;
    this.pcLogin = pcLogin;
    this.rlAuthorizationInfo = rlAuthorizationInfo;
    this.rlCompanyInfo = rlCompanyInfo;
    this.rlContractorBind = rlContractorBind;
    this.rlHelp = rlHelp;
    this.rlInfoCard = rlInfoCard;
    this.rlInfoSupplier = rlInfoSupplier;
    this.rlUserInfo = rlUserInfo;
    this.specialSettingImage = specialSettingImage;
    this.specialSettingOpen = specialSettingOpen;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
    this.tvValidateFlag = tvValidateFlag;
    this.tvVersion = tvVersion;
    this.userManageLin = userManageLin;
  }

  /**
   * Returns the LinearLayout that was passed to bind, for example as the view a fragment returns
   * from its view-creation callback.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then creates no LayoutParams for the root, so the
   * root's own layout_width and layout_height attributes are not applied until some container adds
   * it.
   */
  @NonNull
  public static FragmentBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, LayoutInflater uses it to create the root's LayoutParams even though attaching
   * is done separately below. If attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the call returns the inflated root itself; with true, LayoutInflater
    // would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_base_info, parent, false);
    // When attachToParent is true and parent is null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of a fragment_base_info inflation, or any view whose subtree
   * holds all 27 ids and which is itself a LinearLayout.
   */
  @NonNull
  public static FragmentBaseInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. Control then
    // reaches the throw after the block, with id still holding the constant that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.fragment_mine_iv_authorization_info;
      // findViewById searches rootView and its descendants and returns the first match. If a
      // layout repeats an id, the first view found wins. If the found view is not an ImageView,
      // the assignment throws a ClassCastException rather than breaking.
      ImageView fragmentMineIvAuthorizationInfo = rootView.findViewById(id);
      if (fragmentMineIvAuthorizationInfo == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_help;
      ImageView fragmentMineIvHelp = rootView.findViewById(id);
      if (fragmentMineIvHelp == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_mod_pwdn;
      ImageView fragmentMineIvModPwdn = rootView.findViewById(id);
      if (fragmentMineIvModPwdn == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_system_info;
      ImageView fragmentMineIvSystemInfo = rootView.findViewById(id);
      if (fragmentMineIvSystemInfo == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_system_infon;
      ImageView fragmentMineIvSystemInfon = rootView.findViewById(id);
      if (fragmentMineIvSystemInfon == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_user_info;
      ImageView fragmentMineIvUserInfo = rootView.findViewById(id);
      if (fragmentMineIvUserInfo == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_user_info_face;
      ImageView fragmentMineIvUserInfoFace = rootView.findViewById(id);
      if (fragmentMineIvUserInfoFace == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_user_info_name;
      TextView fragmentMineIvUserInfoName = rootView.findViewById(id);
      if (fragmentMineIvUserInfoName == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_user_info_phone;
      TextView fragmentMineIvUserInfoPhone = rootView.findViewById(id);
      if (fragmentMineIvUserInfoPhone == null) {
        break missingId;
      }

      id = R.id.fragment_mine_tv_user_info_card;
      TextView fragmentMineTvUserInfoCard = rootView.findViewById(id);
      if (fragmentMineTvUserInfoCard == null) {
        break missingId;
      }

      id = R.id.fragment_user_info;
      ImageView fragmentUserInfo = rootView.findViewById(id);
      if (fragmentUserInfo == null) {
        break missingId;
      }

      id = R.id.fragment_user_manage;
      ImageView fragmentUserManage = rootView.findViewById(id);
      if (fragmentUserManage == null) {
        break missingId;
      }

      id = R.id.pcLogin;
      ImageView pcLogin = rootView.findViewById(id);
      if (pcLogin == null) {
        break missingId;
      }

      id = R.id.rl_authorization_info;
      RelativeLayout rlAuthorizationInfo = rootView.findViewById(id);
      if (rlAuthorizationInfo == null) {
        break missingId;
      }

      id = R.id.rl_company_info;
      RelativeLayout rlCompanyInfo = rootView.findViewById(id);
      if (rlCompanyInfo == null) {
        break missingId;
      }

      id = R.id.rl_contractor_bind;
      RelativeLayout rlContractorBind = rootView.findViewById(id);
      if (rlContractorBind == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = rootView.findViewById(id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_info_card;
      RelativeLayout rlInfoCard = rootView.findViewById(id);
      if (rlInfoCard == null) {
        break missingId;
      }

      id = R.id.rl_info_supplier;
      RelativeLayout rlInfoSupplier = rootView.findViewById(id);
      if (rlInfoSupplier == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.special_setting_image;
      ImageView specialSettingImage = rootView.findViewById(id);
      if (specialSettingImage == null) {
        break missingId;
      }

      id = R.id.special_setting_open;
      RelativeLayout specialSettingOpen = rootView.findViewById(id);
      if (specialSettingOpen == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_validate_flag;
      TextView tvValidateFlag = rootView.findViewById(id);
      if (tvValidateFlag == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.user_manage_lin;
      RelativeLayout userManageLin = rootView.findViewById(id);
      if (userManageLin == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed. The cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentBaseInfoBinding((LinearLayout) rootView,
          fragmentMineIvAuthorizationInfo, fragmentMineIvHelp, fragmentMineIvModPwdn,
          fragmentMineIvSystemInfo, fragmentMineIvSystemInfon, fragmentMineIvUserInfo,
          fragmentMineIvUserInfoFace, fragmentMineIvUserInfoName, fragmentMineIvUserInfoPhone,
          fragmentMineTvUserInfoCard, fragmentUserInfo, fragmentUserManage, pcLogin,
          rlAuthorizationInfo, rlCompanyInfo, rlContractorBind, rlHelp, rlInfoCard,
          rlInfoSupplier, rlUserInfo, specialSettingImage, specialSettingOpen, tvLogin, tvPhone,
          tvValidateFlag, tvVersion, userManageLin);
    }
    // For example, if rl_help is absent, the first 16 lookups succeed, id equals R.id.rl_help at
    // the break, and getResourceName gives its full package:id/rl_help name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException whose message ends with that resource name.
    // The message reflects only the first missing view in lookup order, even if later ones are
    // missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
