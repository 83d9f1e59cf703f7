/*
 * Gives typed access to the views of the fragment_base_info_authority layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass the root to bind. bind looks up
 * twenty descendant views by ID in a fixed order and builds the object only when all of them are
 * found. Otherwise it throws, naming the first missing ID. The object holds only these final view
 * references, so each instance stays tied to the one hierarchy it was bound from.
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

public final class FragmentBaseInfoAuthorityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so it is the exact view
   * passed to bind or produced by inflate.
   */
  private final LinearLayout rootView;

  public final TextView activityNaturalEmailnull;

  public final TextView activityNaturalEmailstate;

  public final ImageView fragmentMineIvAuthorizationInfo;

  public final ImageView fragmentMineIvSystemInfo;

  public final ImageView fragmentMineIvUserInfo;

  public final ImageView fragmentMineIvUserInfoFace;

  public final TextView fragmentMineIvUserInfoName;

  public final TextView fragmentMineIvUserInfoPhone;

  public final TextView fragmentMineTvUserInfoCard;

  public final ImageView fragmentUserInfo;

  public final ImageView ivAuthorization;

  public final ImageView ivCompanybind;

  public final ImageView ivNamecard;

  public final RelativeLayout rlAuthorizationInfo;

  public final RelativeLayout rlCompanyInfo;

  public final RelativeLayout rlInfoCard;

  public final RelativeLayout rlUserInfo;

  public final TextView tvLogin;

  public final TextView tvPhone;

  public final TextView tvVersion;

  /**
   * Reached only from bind after all twenty lookups have returned non-null views, so every public
   * field is non-null for the life of the object.
   */
  private FragmentBaseInfoAuthorityBinding(LinearLayout rootView,
      TextView activityNaturalEmailnull, TextView activityNaturalEmailstate,
      ImageView fragmentMineIvAuthorizationInfo, ImageView fragmentMineIvSystemInfo,
      ImageView fragmentMineIvUserInfo, ImageView fragmentMineIvUserInfoFace,
      TextView fragmentMineIvUserInfoName, TextView fragmentMineIvUserInfoPhone,
      TextView fragmentMineTvUserInfoCard, ImageView fragmentUserInfo, ImageView ivAuthorization,
      ImageView ivCompanybind, ImageView ivNamecard, RelativeLayout rlAuthorizationInfo,
      RelativeLayout rlCompanyInfo, RelativeLayout rlInfoCard, RelativeLayout rlUserInfo,
      TextView tvLogin, TextView tvPhone, TextView tvVersion) {
    this.rootView = rootView;
    this.activityNaturalEmailnull = activityNaturalEmailnull;
    this.activityNaturalEmailstate = activityNaturalEmailstate;
    this.fragmentMineIvAuthorizationInfo = fragmentMineIvAuthorizationInfo;
    this.fragmentMineIvSystemInfo = fragmentMineIvSystemInfo;
    this.fragmentMineIvUserInfo = fragmentMineIvUserInfo;
    this.fragmentMineIvUserInfoFace = fragmentMineIvUserInfoFace;
    this.fragmentMineIvUserInfoName = fragmentMineIvUserInfoName;
    this.fragmentMineIvUserInfoPhone = fragmentMineIvUserInfoPhone;
    this.fragmentMineTvUserInfoCard = fragmentMineTvUserInfoCard;
    this.fragmentUserInfo = fragmentUserInfo;
    this.ivAuthorization = ivAuthorization;
    this.ivCompanybind = ivCompanybind;
    this.ivNamecard = ivNamecard;
    this.rlAuthorizationInfo = rlAuthorizationInfo;
    this.rlCompanyInfo = rlCompanyInfo;
    this.rlInfoCard = rlInfoCard;
    this.rlUserInfo = rlUserInfo;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseInfoAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and its layout params unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseInfoAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. When it is true, the root is added by the
    // addView call below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_info_authority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseInfoAuthorityBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Every lookup that returns null breaks out of this block with id unchanged. Only the code
    // after the block handles failure, and a full success returns from inside.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.activity_natural_emailnull;
      TextView activityNaturalEmailnull = (TextView) rootView.findViewById(id);
      if (activityNaturalEmailnull == null) {
        break missingId;
      }

      id = R.id.activity_natural_emailstate;
      TextView activityNaturalEmailstate = (TextView) rootView.findViewById(id);
      if (activityNaturalEmailstate == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_authorization_info;
      // The result of findViewById is cast to the declared type. A view that exists under this ID
      // but has another class fails here with a ClassCastException, not the missing-view error.
      ImageView fragmentMineIvAuthorizationInfo = (ImageView) rootView.findViewById(id);
      if (fragmentMineIvAuthorizationInfo == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_system_info;
      ImageView fragmentMineIvSystemInfo = (ImageView) rootView.findViewById(id);
      if (fragmentMineIvSystemInfo == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_user_info;
      ImageView fragmentMineIvUserInfo = (ImageView) rootView.findViewById(id);
      if (fragmentMineIvUserInfo == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_user_info_face;
      ImageView fragmentMineIvUserInfoFace = (ImageView) rootView.findViewById(id);
      if (fragmentMineIvUserInfoFace == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_user_info_name;
      TextView fragmentMineIvUserInfoName = (TextView) rootView.findViewById(id);
      if (fragmentMineIvUserInfoName == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_user_info_phone;
      TextView fragmentMineIvUserInfoPhone = (TextView) rootView.findViewById(id);
      if (fragmentMineIvUserInfoPhone == null) {
        break missingId;
      }

      id = R.id.fragment_mine_tv_user_info_card;
      TextView fragmentMineTvUserInfoCard = (TextView) rootView.findViewById(id);
      if (fragmentMineTvUserInfoCard == null) {
        break missingId;
      }

      id = R.id.fragment_user_info;
      ImageView fragmentUserInfo = (ImageView) rootView.findViewById(id);
      if (fragmentUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_authorization;
      ImageView ivAuthorization = (ImageView) rootView.findViewById(id);
      if (ivAuthorization == null) {
        break missingId;
      }

      id = R.id.iv_companybind;
      ImageView ivCompanybind = (ImageView) rootView.findViewById(id);
      if (ivCompanybind == null) {
        break missingId;
      }

      id = R.id.iv_namecard;
      ImageView ivNamecard = (ImageView) rootView.findViewById(id);
      if (ivNamecard == null) {
        break missingId;
      }

      id = R.id.rl_authorization_info;
      RelativeLayout rlAuthorizationInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlAuthorizationInfo == null) {
        break missingId;
      }

      id = R.id.rl_company_info;
      RelativeLayout rlCompanyInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlCompanyInfo == null) {
        break missingId;
      }

      id = R.id.rl_info_card;
      RelativeLayout rlInfoCard = (RelativeLayout) rootView.findViewById(id);
      if (rlInfoCard == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has succeeded. A root of another
      // type therefore fails here with a ClassCastException, even though every child view was
      // found.
      return new FragmentBaseInfoAuthorityBinding((LinearLayout) rootView,
          activityNaturalEmailnull, activityNaturalEmailstate, fragmentMineIvAuthorizationInfo,
          fragmentMineIvSystemInfo, fragmentMineIvUserInfo, fragmentMineIvUserInfoFace,
          fragmentMineIvUserInfoName, fragmentMineIvUserInfoPhone, fragmentMineTvUserInfoCard,
          fragmentUserInfo, ivAuthorization, ivCompanybind, ivNamecard, rlAuthorizationInfo,
          rlCompanyInfo, rlInfoCard, rlUserInfo, tvLogin, tvPhone, tvVersion);
    }
    // id holds the last ID tried. Example: if only tv_version is absent, the nineteen earlier
    // lookups succeed, id ends as R.id.tv_version, and the message ends in id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a partly filled binding never reaches the caller. The
    // failure surfaces as a NullPointerException whose message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
