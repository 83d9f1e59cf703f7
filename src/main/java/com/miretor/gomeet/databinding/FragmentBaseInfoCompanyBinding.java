/*
 * Binds the views of the fragment_base_info_company layout to typed, final fields. inflate
 * produces the root and passes it to bind. bind finds 18 required views under that root in a fixed
 * order, then constructs the binding, or throws for the first id it cannot find. Several ids, such
 * as tv_version and rl_info_card, also appear in FragmentBaseInfoBinding. R.id values are shared
 * across the app, so each lookup is limited to this root, and the two layouts' views do not
 * collide.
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
 * Holds 18 view references and the root. None can be reassigned, and none are null after bind
 * returns.
 */
public final class FragmentBaseInfoCompanyBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind requires the root view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view that bind found under the root for the matching R.id constant.
   */
  @NonNull
  public final ImageView fragmentMineIvAuthorizationInfo;

  @NonNull
  public final ImageView fragmentMineIvModPwdn;

  @NonNull
  public final ImageView fragmentMineIvSystemInfon;

  @NonNull
  public final ImageView fragmentMineIvUserInfo;

  @NonNull
  public final TextView fragmentMineIvUserInfoName;

  @NonNull
  public final TextView fragmentMineIvUserInfoPhone;

  @NonNull
  public final TextView fragmentMineTvUserInfoCard;

  @NonNull
  public final ImageView ivUserInfo;

  @NonNull
  public final RelativeLayout rlAuthorizationInfo;

  @NonNull
  public final RelativeLayout rlContractorBind;

  @NonNull
  public final RelativeLayout rlInfoCard;

  @NonNull
  public final RelativeLayout rlInfoSupplier;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidateFlag;

  @NonNull
  public final TextView tvVersion;

  /**
   * Called only from bind, with arguments in declaration order. Several same-typed parameters sit
   * next to each other, so a reordered call still compiles but swaps views.
   */
  private FragmentBaseInfoCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentMineIvAuthorizationInfo,
      @NonNull ImageView fragmentMineIvModPwdn, @NonNull ImageView fragmentMineIvSystemInfon,
      @NonNull ImageView fragmentMineIvUserInfo, @NonNull TextView fragmentMineIvUserInfoName,
      @NonNull TextView fragmentMineIvUserInfoPhone, @NonNull TextView fragmentMineTvUserInfoCard,
      @NonNull ImageView ivUserInfo, @NonNull RelativeLayout rlAuthorizationInfo,
      @NonNull RelativeLayout rlContractorBind, @NonNull RelativeLayout rlInfoCard,
      @NonNull RelativeLayout rlInfoSupplier, @NonNull RelativeLayout title,
      @NonNull TextView tvLogin, @NonNull TextView tvPhone, @NonNull TextView tvTitle,
      @NonNull TextView tvValidateFlag, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.fragmentMineIvAuthorizationInfo = fragmentMineIvAuthorizationInfo;
    this.fragmentMineIvModPwdn = fragmentMineIvModPwdn;
    this.fragmentMineIvSystemInfon = fragmentMineIvSystemInfon;
    this.fragmentMineIvUserInfo = fragmentMineIvUserInfo;
    this.fragmentMineIvUserInfoName = fragmentMineIvUserInfoName;
    this.fragmentMineIvUserInfoPhone = fragmentMineIvUserInfoPhone;
    this.fragmentMineTvUserInfoCard = fragmentMineTvUserInfoCard;
    this.ivUserInfo = ivUserInfo;
    this.rlAuthorizationInfo = rlAuthorizationInfo;
    this.rlContractorBind = rlContractorBind;
    this.rlInfoCard = rlInfoCard;
    this.rlInfoSupplier = rlInfoSupplier;
    this.title = title;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.tvValidateFlag = tvValidateFlag;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_width and layout_height get no LayoutParams from this
   * call.
   */
  @NonNull
  public static FragmentBaseInfoCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies LayoutParams for the root. With attachToParent true, parent must
   * not be null, or addView throws.
   */
  @NonNull
  public static FragmentBaseInfoCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the inflated root, which bind needs. The parent is only
    // attached to by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_base_info_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any lookup that returns null breaks out of the labelled block to the throw. If a found view
   * has a different class than its local variable, the assignment throws a ClassCastException
   * instead.
   */
  @NonNull
  public static FragmentBaseInfoCompanyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, so the first missing view is the one reported. For example, a
    // missing title breaks with id equal to R.id.title after 12 successes.
    missingId: {
      id = R.id.fragment_mine_iv_authorization_info;
      ImageView fragmentMineIvAuthorizationInfo = rootView.findViewById(id);
      if (fragmentMineIvAuthorizationInfo == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_mod_pwdn;
      ImageView fragmentMineIvModPwdn = rootView.findViewById(id);
      if (fragmentMineIvModPwdn == null) {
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

      id = R.id.iv_user_info;
      ImageView ivUserInfo = rootView.findViewById(id);
      if (ivUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_authorization_info;
      RelativeLayout rlAuthorizationInfo = rootView.findViewById(id);
      if (rlAuthorizationInfo == null) {
        break missingId;
      }

      id = R.id.rl_contractor_bind;
      RelativeLayout rlContractorBind = rootView.findViewById(id);
      if (rlContractorBind == null) {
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

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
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

      // Reached only when all 18 lookups succeed. The cast fails if the root is not a
      // LinearLayout.
      return new FragmentBaseInfoCompanyBinding((LinearLayout) rootView,
          fragmentMineIvAuthorizationInfo, fragmentMineIvModPwdn, fragmentMineIvSystemInfon,
          fragmentMineIvUserInfo, fragmentMineIvUserInfoName, fragmentMineIvUserInfoPhone,
          fragmentMineTvUserInfoCard, ivUserInfo, rlAuthorizationInfo, rlContractorBind,
          rlInfoCard, rlInfoSupplier, title, tvLogin, tvPhone, tvTitle, tvValidateFlag, tvVersion);
    }
    // id still holds the constant that failed. getResourceName turns it into the full
    // package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
