/*
 * Binds the act_wages_add_account_type_gd layout: a LinearLayout root with an EditText, a TextView
 * and an included title bar wrapped in TitlebarBinding. Both inflate overloads end in bind, which
 * requires all three views and otherwise throws a NullPointerException naming the first one it
 * could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWagesAddAccountTypeGdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPay;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  private ActWagesAddAccountTypeGdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPay, @NonNull TitlebarBinding titlebar, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etPay = etPay;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesAddAccountTypeGdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With a parent, the root is inflated
   * against it for layout params but added separately.
   */
  @NonNull
  public static ActWagesAddAccountTypeGdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_wages_add_account_type_gd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants. The root itself must be a LinearLayout for the cast at
   * the end to succeed.
   */
  @NonNull
  public static ActWagesAddAccountTypeGdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_pay;
      EditText etPay = rootView.findViewById(id);
      if (etPay == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is wrapped before tv_submit is looked up, so a missing tv_submit is reported
      // only after that nested bind has already run.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActWagesAddAccountTypeGdBinding((LinearLayout) rootView, etPay, binding_titlebar,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
