/*
 * Holds typed references to the views of the act_workerinfo_blankcard_edit layout, among them two
 * EditTexts, an AutoCompleteTextView, a LinearLayout, several TextViews and a nested title bar
 * binding. The inflate overloads create the view tree and pass its root to bind. bind searches the
 * tree for each required child in the order written and wraps the title bar view in its own
 * binding. Only after all lookups succeed does it call the private constructor that fills the
 * final fields. A caller therefore gets either a complete binding or an exception naming the first
 * view not found.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWorkerinfoBlankcardEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBankUnNumber;

  @NonNull
  public final EditText etBanknum;

  /**
   * Declared as AutoCompleteTextView rather than EditText, so callers reach its completion
   * features without a cast.
   */
  @NonNull
  public final AutoCompleteTextView etBankplace;

  @NonNull
  public final TextView etIdentifyText;

  @NonNull
  public final TextView etIdentifyTexter;

  @NonNull
  public final LinearLayout linPhoto;

  @NonNull
  public final TextView photo;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvSubmit;

  private ActWorkerinfoBlankcardEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBankUnNumber, @NonNull EditText etBanknum,
      @NonNull AutoCompleteTextView etBankplace, @NonNull TextView etIdentifyText,
      @NonNull TextView etIdentifyTexter, @NonNull LinearLayout linPhoto, @NonNull TextView photo,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvBank, @NonNull TextView tvPhoneName,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etBankUnNumber = etBankUnNumber;
    this.etBanknum = etBanknum;
    this.etBankplace = etBankplace;
    this.etIdentifyText = etIdentifyText;
    this.etIdentifyTexter = etIdentifyTexter;
    this.linPhoto = linPhoto;
    this.photo = photo;
    this.titlebar = titlebar;
    this.tvBank = tvBank;
    this.tvPhoneName = tvPhoneName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkerinfoBlankcardEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerinfoBlankcardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_workerinfo_blankcard_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerinfoBlankcardEditBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_bankUnNumber;
      // findViewById searches rootView and all its descendants, so these IDs may sit at any depth
      // of the layout.
      EditText etBankUnNumber = rootView.findViewById(id);
      if (etBankUnNumber == null) {
        break missingId;
      }

      id = R.id.et_banknum;
      EditText etBanknum = rootView.findViewById(id);
      if (etBanknum == null) {
        break missingId;
      }

      id = R.id.et_bankplace;
      AutoCompleteTextView etBankplace = rootView.findViewById(id);
      if (etBankplace == null) {
        break missingId;
      }

      id = R.id.et_identify_text;
      TextView etIdentifyText = rootView.findViewById(id);
      if (etIdentifyText == null) {
        break missingId;
      }

      id = R.id.et_identify_texter;
      TextView etIdentifyTexter = rootView.findViewById(id);
      if (etIdentifyTexter == null) {
        break missingId;
      }

      id = R.id.lin_photo;
      LinearLayout linPhoto = rootView.findViewById(id);
      if (linPhoto == null) {
        break missingId;
      }

      id = R.id.photo;
      TextView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The title bar is fetched as a plain View because it is wrapped by TitlebarBinding.bind
      // rather than stored directly.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_bank;
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActWorkerinfoBlankcardEditBinding((LinearLayout) rootView, etBankUnNumber,
          etBanknum, etBankplace, etIdentifyText, etIdentifyTexter, linPhoto, photo,
          binding_titlebar, tvBank, tvPhoneName, tvSubmit);
    }
    // id holds the lookup that broke out. For example, if et_bankplace is missing, id is
    // R.id.et_bankplace, the message names it, and the eight lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
