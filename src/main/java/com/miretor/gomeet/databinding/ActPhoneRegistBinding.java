/*
 * Binds the views of the act_phone_regist layout into typed fields so callers reach them without
 * their own lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * finds nine views by id under a LinearLayout root, wraps the title bar in its own
 * TitlebarBinding, and hands them all to the private constructor. Any absent view stops binding
 * with a NullPointerException that names its resource.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.TimeButton;

public final class ActPhoneRegistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ceContractPhone;

  @NonNull
  public final CheckBox checkPrivite;

  @NonNull
  public final CheckBox checkUser;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final TextView privite;

  @NonNull
  public final TimeButton tbSendBtn;

  /**
   * Holds a nested binding rather than a raw view, so the title bar's own children are reached
   * through it.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView user;

  private ActPhoneRegistBinding(@NonNull LinearLayout rootView, @NonNull EditText ceContractPhone,
      @NonNull CheckBox checkPrivite, @NonNull CheckBox checkUser, @NonNull EditText etVerCode,
      @NonNull TextView privite, @NonNull TimeButton tbSendBtn, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvSubmit, @NonNull TextView user) {
    this.rootView = rootView;
    this.ceContractPhone = ceContractPhone;
    this.checkPrivite = checkPrivite;
    this.checkUser = checkUser;
    this.etVerCode = etVerCode;
    this.privite = privite;
    this.tbSendBtn = tbSendBtn;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPhoneRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPhoneRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. The add happens below only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_phone_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPhoneRegistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup: a break skips to the error path
    // with id still holding the id that found nothing.
    missingId: {
      id = R.id.ce_contractPhone;
      EditText ceContractPhone = rootView.findViewById(id);
      if (ceContractPhone == null) {
        break missingId;
      }

      id = R.id.checkPrivite;
      CheckBox checkPrivite = rootView.findViewById(id);
      if (checkPrivite == null) {
        break missingId;
      }

      id = R.id.checkUser;
      CheckBox checkUser = rootView.findViewById(id);
      if (checkUser == null) {
        break missingId;
      }

      id = R.id.et_verCode;
      EditText etVerCode = rootView.findViewById(id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.privite;
      TextView privite = rootView.findViewById(id);
      if (privite == null) {
        break missingId;
      }

      id = R.id.tb_send_btn;
      TimeButton tbSendBtn = rootView.findViewById(id);
      if (tbSendBtn == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs only after the null check above, so TitlebarBinding.bind receives a found view.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout; any other type fails here with
      // a ClassCastException after all lookups have succeeded.
      return new ActPhoneRegistBinding((LinearLayout) rootView, ceContractPhone, checkPrivite,
          checkUser, etVerCode, privite, tbSendBtn, binding_titlebar, tvSubmit, user);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the
    // layout's id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
