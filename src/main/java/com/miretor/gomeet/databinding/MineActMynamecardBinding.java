/*
 * Binds the mine_act_mynamecard layout, holding an image button, two plain EditTexts, a
 * ClearEditText and five text views in final fields. It contains no nested binding: every child is
 * a direct view lookup. inflate builds the tree and hands it to bind. bind checks all nine
 * children in alphabetical order of their IDs and constructs the object only when none is missing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ClearEditText;

public final class MineActMynamecardBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which returns it typed as
   * LinearLayout because bind casts it to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMineNamecardSave;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final EditText companyAddress;

  @NonNull
  public final EditText etMineNamecardCardinfo;

  @NonNull
  public final ClearEditText etMineNamecardReceivescope;

  @NonNull
  public final TextView tvMineCardnamePlace;

  @NonNull
  public final TextView tvMineNamecardSubord;

  @NonNull
  public final TextView tvTextcount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every field has been found non-null.
   */
  private MineActMynamecardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMineNamecardSave, @NonNull ImageButton btnReturn,
      @NonNull EditText companyAddress, @NonNull EditText etMineNamecardCardinfo,
      @NonNull ClearEditText etMineNamecardReceivescope, @NonNull TextView tvMineCardnamePlace,
      @NonNull TextView tvMineNamecardSubord, @NonNull TextView tvTextcount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMineNamecardSave = btnMineNamecardSave;
    this.btnReturn = btnReturn;
    this.companyAddress = companyAddress;
    this.etMineNamecardCardinfo = etMineNamecardCardinfo;
    this.etMineNamecardReceivescope = etMineNamecardReceivescope;
    this.tvMineCardnamePlace = tvMineCardnamePlace;
    this.tvMineNamecardSubord = tvMineNamecardSubord;
    this.tvTextcount = tvTextcount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActMynamecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because this method calls parent.addView
   * itself instead of letting the inflater attach the view.
   */
  @NonNull
  public static MineActMynamecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_act_mynamecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActMynamecardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The variable id is shared between this block and the code after it. Each lookup assigns it
    // first, so at any break it holds the ID of the lookup that just failed.
    missingId: {
      id = R.id.btn_mine_namecard_save;
      TextView btnMineNamecardSave = rootView.findViewById(id);
      if (btnMineNamecardSave == null) {
        break missingId;
      }

      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.company_address;
      EditText companyAddress = rootView.findViewById(id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.et_mine_namecard_cardinfo;
      EditText etMineNamecardCardinfo = rootView.findViewById(id);
      if (etMineNamecardCardinfo == null) {
        break missingId;
      }

      id = R.id.et_mine_namecard_receivescope;
      ClearEditText etMineNamecardReceivescope = rootView.findViewById(id);
      if (etMineNamecardReceivescope == null) {
        break missingId;
      }

      id = R.id.tv_mine_cardname_place;
      TextView tvMineCardnamePlace = rootView.findViewById(id);
      if (tvMineCardnamePlace == null) {
        break missingId;
      }

      id = R.id.tv_mine_namecard_subord;
      TextView tvMineNamecardSubord = rootView.findViewById(id);
      if (tvMineNamecardSubord == null) {
        break missingId;
      }

      id = R.id.tv_textcount;
      TextView tvTextcount = rootView.findViewById(id);
      if (tvTextcount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout but
      // has all its children fails with ClassCastException rather than the missing-view exception.
      return new MineActMynamecardBinding((LinearLayout) rootView, btnMineNamecardSave, btnReturn,
          companyAddress, etMineNamecardCardinfo, etMineNamecardReceivescope, tvMineCardnamePlace,
          tvMineNamecardSubord, tvTextcount, tvTitle);
    }
    // Example: with btn_mine_namecard_save and btn_return found but company_address absent, the
    // message reads "Missing required view with ID: " followed by a name of the form
    // package:id/company_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
