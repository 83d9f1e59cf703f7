/*
 * Binds the act_login1 layout: two ClearEditText inputs under ce_name and ce_pwd, and five text
 * views, all below a LinearLayout root. inflate builds the tree and calls bind. bind looks up the
 * seven ids in order and builds the binding only when all are found; otherwise the first absent id
 * is reported through a NullPointerException.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ClearEditText;

public final class ActLogin1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ClearEditText is a custom class; bind's assignment casts the found view to it, so the layout
   * must place one under both ce_name and ce_pwd.
   */
  @NonNull
  public final ClearEditText ceName;

  @NonNull
  public final ClearEditText cePwd;

  /**
   * tvForgetPsw, tvLogin, tvPhone, tvRegister and tvVersion are all typed TextView, so callers get
   * only TextView methods on them without a further cast.
   */
  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores references only; bind has already rejected any null before calling this.
   */
  private ActLogin1Binding(@NonNull LinearLayout rootView, @NonNull ClearEditText ceName,
      @NonNull ClearEditText cePwd, @NonNull TextView tvForgetPsw, @NonNull TextView tvLogin,
      @NonNull TextView tvPhone, @NonNull TextView tvRegister, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ceName = ceName;
    this.cePwd = cePwd;
    this.tvForgetPsw = tvForgetPsw;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
    this.tvRegister = tvRegister;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLogin1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but never attaches; addView then attaches when
   * asked, which needs a non-null parent.
   */
  @NonNull
  public static ActLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_login1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, but the root must be a LinearLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static ActLogin1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go from ce_name to tv_version, so with several views absent the earliest one in
      // this sequence is named.
      id = R.id.ce_name;
      ClearEditText ceName = rootView.findViewById(id);
      if (ceName == null) {
        break missingId;
      }

      id = R.id.ce_pwd;
      ClearEditText cePwd = rootView.findViewById(id);
      if (cePwd == null) {
        break missingId;
      }

      id = R.id.tv_forget_psw;
      TextView tvForgetPsw = rootView.findViewById(id);
      if (tvForgetPsw == null) {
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

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new ActLogin1Binding((LinearLayout) rootView, ceName, cePwd, tvForgetPsw, tvLogin,
          tvPhone, tvRegister, tvVersion);
    }
    // Example message: "Missing required view with ID: com.miretor.gomeet:id/tv_version".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
