/*
 * Binds the act_mine_phoneedit layout: two EditText fields, a TimeButton, three TextView fields
 * and a nested title-bar binding. The inflate overloads produce the tree and pass its root to
 * bind. bind looks up the seven ids in order, throws naming the first that is absent, and
 * otherwise returns an instance around the root. The fields are final and refer to views inside
 * that tree.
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
import com.miretor.gomeet.view.TimeButton;

public final class ActMinePhoneeditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain EditText here, whereas the edit-password binding reads ce_contractPhone as a
   * ClearEditText; each binding's field type must match the view its own layout places under that
   * id.
   */
  @NonNull
  public final EditText ceContractPhone;

  @NonNull
  public final TextView etIdentifyText;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final TimeButton tbSendBtn;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvSubmit;

  private ActMinePhoneeditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText ceContractPhone, @NonNull TextView etIdentifyText,
      @NonNull EditText etVerCode, @NonNull TimeButton tbSendBtn, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvPhoneName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ceContractPhone = ceContractPhone;
    this.etIdentifyText = etIdentifyText;
    this.etVerCode = etVerCode;
    this.tbSendBtn = tbSendBtn;
    this.titlebar = titlebar;
    this.tvPhoneName = tvPhoneName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMinePhoneeditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMinePhoneeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root rather than parent;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.act_mine_phoneedit, parent, false);
    // Needs a non-null parent when the flag is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMinePhoneeditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ce_contractPhone;
      EditText ceContractPhone = rootView.findViewById(id);
      if (ceContractPhone == null) {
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

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Nested binding for the title bar, created before tv_phone_name and tv_submit are checked;
      // it is discarded if either is missing.
      TitlebarBinding titlebarBinding = TitlebarBinding.bind(titlebar);

      id = R.id.tv_phone_name;
      TextView tvPhoneName = rootView.findViewById(id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here after all lookups passed.
      return new ActMinePhoneeditBinding((LinearLayout) rootView, ceContractPhone, etIdentifyText,
          etVerCode, tbSendBtn, titlebarBinding, tvPhoneName, tvSubmit);
    }
    // e.g. com.miretor.gomeet:id/tv_phone_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
