/*
 * Binds the mine_act_bankcard layout: bind resolves three ClearEditText fields, two text views, a
 * TimeButton, a Spinner and an included title bar, and stores them in final public fields. The
 * one-argument inflate delegates to the three-argument form with no parent, and that form always
 * ends in bind. Because the constructor is private and called only from bind, every instance comes
 * from a successful lookup of all eight children. The title bar is the only child wrapped in its
 * own binding rather than kept as a raw view.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ClearEditText;
import com.miretor.gomeet.view.TimeButton;

public final class MineActBankcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText activityNaturalEtCode;

  @NonNull
  public final ClearEditText activityNaturalName;

  @NonNull
  public final ClearEditText activityNaturalNick;

  @NonNull
  public final TextView activityNaturalSubmit;

  @NonNull
  public final TimeButton activityNaturalTbCode;

  @NonNull
  public final TextView etIdentifyText;

  @NonNull
  public final Spinner spinnerBanks;

  /**
   * Holds a TitlebarBinding made from the included view with ID titlebar, not that view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private MineActBankcardBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText activityNaturalEtCode, @NonNull ClearEditText activityNaturalName,
      @NonNull ClearEditText activityNaturalNick, @NonNull TextView activityNaturalSubmit,
      @NonNull TimeButton activityNaturalTbCode, @NonNull TextView etIdentifyText,
      @NonNull Spinner spinnerBanks, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.activityNaturalEtCode = activityNaturalEtCode;
    this.activityNaturalName = activityNaturalName;
    this.activityNaturalNick = activityNaturalNick;
    this.activityNaturalSubmit = activityNaturalSubmit;
    this.activityNaturalTbCode = activityNaturalTbCode;
    this.etIdentifyText = etIdentifyText;
    this.spinnerBanks = spinnerBanks;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActBankcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, the addView call throws NullPointerException. With
   * false, parent may be null and serves only for layout parameters.
   */
  @NonNull
  public static MineActBankcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_act_bankcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActBankcardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup writes its ID into id first, so when a check breaks out, id names the view that
    // failed. The lookups run in the order of the constructor's parameters, so the first absent
    // one in that order is the one reported.
    missingId: {
      id = R.id.activity_natural_et_code;
      ClearEditText activityNaturalEtCode = rootView.findViewById(id);
      if (activityNaturalEtCode == null) {
        break missingId;
      }

      id = R.id.activity_natural_name;
      ClearEditText activityNaturalName = rootView.findViewById(id);
      if (activityNaturalName == null) {
        break missingId;
      }

      id = R.id.activity_natural_nick;
      ClearEditText activityNaturalNick = rootView.findViewById(id);
      if (activityNaturalNick == null) {
        break missingId;
      }

      id = R.id.activity_natural_submit;
      TextView activityNaturalSubmit = rootView.findViewById(id);
      if (activityNaturalSubmit == null) {
        break missingId;
      }

      id = R.id.activity_natural_tb_code;
      TimeButton activityNaturalTbCode = rootView.findViewById(id);
      if (activityNaturalTbCode == null) {
        break missingId;
      }

      id = R.id.et_identify_text;
      TextView etIdentifyText = rootView.findViewById(id);
      if (etIdentifyText == null) {
        break missingId;
      }

      id = R.id.spinner_banks;
      Spinner spinnerBanks = rootView.findViewById(id);
      if (spinnerBanks == null) {
        break missingId;
      }

      // This is looked up as a plain View because only its presence is checked here; binding its
      // contents is left to TitlebarBinding.bind.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new MineActBankcardBinding((LinearLayout) rootView, activityNaturalEtCode,
          activityNaturalName, activityNaturalNick, activityNaturalSubmit, activityNaturalTbCode,
          etIdentifyText, spinnerBanks, binding_titlebar);
    }
    // Example: if the three edit fields are found but activity_natural_submit is not, id still
    // holds R.id.activity_natural_submit, and the message ends with a name of the form
    // package:id/activity_natural_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
