/*
 * Gives typed access to the views of the act_regedit_phonevalidate_natural layout: a phone field,
 * a verification-code field, a TimeButton, two text labels, a submit text and the title bar. The
 * inflate overloads build the layout and pass its root to bind. bind checks the views in order and
 * throws a NullPointerException naming the first one it cannot find. The title bar is held as a
 * nested TitlebarBinding, not as a view.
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

public final class ActRegeditPhonevalidateNaturalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ceContractPhone;

  @NonNull
  public final TextView etIdentifyText;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final TimeButton tbSendBtn;

  /**
   * Holds the nested binding of the title bar; the title bar's own views are reached through it.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvSubmit;

  private ActRegeditPhonevalidateNaturalBinding(@NonNull LinearLayout rootView,
      @NonNull EditText ceContractPhone, @NonNull TextView etIdentifyText,
      @NonNull EditText etVerCode, @NonNull TimeButton tbSendBtn,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvPhoneName,
      @NonNull TextView tvSubmit) {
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
  public static ActRegeditPhonevalidateNaturalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegeditPhonevalidateNaturalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by hand below when asked.
    View root = inflater.inflate(R.layout.act_regedit_phonevalidate_natural, parent, false);
    // When this is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegeditPhonevalidateNaturalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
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

      // The title bar is first looked up as a plain View, so its absence is reported under
      // R.id.titlebar before TitlebarBinding.bind runs.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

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

      // The cast needs the layout root to be a LinearLayout.
      return new ActRegeditPhonevalidateNaturalBinding((LinearLayout) rootView, ceContractPhone,
          etIdentifyText, etVerCode, tbSendBtn, binding_titlebar, tvPhoneName, tvSubmit);
    }
    // Example: with the phone field, code field and send button found but no titlebar, id is still
    // R.id.titlebar, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
