/*
 * Inflates the replace_register layout and exposes its return button, the identify text view and
 * two radio buttons, next to the LinearLayout root. inflate always builds the tree detached and
 * hands it to bind. bind resolves the four ids in order and either returns a complete holder or
 * throws naming the first id it did not find. Nothing is cached, so every bind call searches the
 * tree again.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ReplaceRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final TextView etIdentifyText;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  private ReplaceRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnReturn,
      @NonNull TextView etIdentifyText, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbMale) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.etIdentifyText = etIdentifyText;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root keeps no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets bind run on the root either
    // way. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.replace_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. btn_return is
      // checked first, so it wins over the others.
      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.et_identify_text;
      TextView etIdentifyText = rootView.findViewById(id);
      if (etIdentifyText == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = rootView.findViewById(id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = rootView.findViewById(id);
      if (rbMale == null) {
        break missingId;
      }

      // The root is cast without a check and must be a LinearLayout. Any other root type throws
      // ClassCastException here, after all four lookups have already succeeded.
      return new ReplaceRegisterBinding((LinearLayout) rootView, btnReturn, etIdentifyText,
          rbFemale, rbMale);
    }
    // id still holds the last value assigned before the break. For example, a layout lacking both
    // radio buttons reports rb_female, because that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
