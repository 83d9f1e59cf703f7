/*
 * Binds the views of the sensetime_fragment_front layout to typed fields under a RelativeLayout
 * root: two ImageViews, twelve TextViews and seven divider views. The TextView ids come in value
 * and _title pairs. Inflating always goes through bind, which makes twenty-one lookups in a fixed
 * order and returns an instance only if all succeed. The first failing lookup ends the search, and
 * its id is reported in a NullPointerException. The public final fields let callers reach these
 * views directly, and the binding stays tied to the tree it was bound from.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class SensetimeFragmentFrontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the id img_card with the back and name-number-only layouts. Here bind searches only
   * this layout's tree, so the match always comes from this layout.
   */
  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final ImageView imgFace;

  /**
   * Each value field has a matching _title field with its own id, and both are required. bind
   * checks the value before its title, so when both txt_address and txt_address_title are missing,
   * txt_address is reported.
   */
  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAddressTitle;

  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final TextView txtBirthdayTitle;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameTitle;

  @NonNull
  public final TextView txtNation;

  @NonNull
  public final TextView txtNationTitle;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtNumberTitle;

  @NonNull
  public final TextView txtSex;

  @NonNull
  public final TextView txtSexTitle;

  /**
   * The seven dividers are plain View fields, so bind only requires their ids to exist and accepts
   * any view class.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  @NonNull
  public final View viewDivider5;

  @NonNull
  public final View viewDivider6;

  @NonNull
  public final View viewDivider7;

  /**
   * Twenty-two parameters, many of the same type, so the compiler cannot catch two swapped
   * arguments; keep this order in sync with the call in bind. The root comes first and is not one
   * of the looked-up children.
   */
  private SensetimeFragmentFrontBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCard, @NonNull ImageView imgFace, @NonNull TextView txtAddress,
      @NonNull TextView txtAddressTitle, @NonNull TextView txtBirthday,
      @NonNull TextView txtBirthdayTitle, @NonNull TextView txtName, @NonNull TextView txtNameTitle,
      @NonNull TextView txtNation, @NonNull TextView txtNationTitle, @NonNull TextView txtNumber,
      @NonNull TextView txtNumberTitle, @NonNull TextView txtSex, @NonNull TextView txtSexTitle,
      @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull View viewDivider3,
      @NonNull View viewDivider4, @NonNull View viewDivider5, @NonNull View viewDivider6,
      @NonNull View viewDivider7) {
    // Plain assignments only. The non-null guarantee for each field comes from the checks in bind,
    // not from anything here.
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.imgFace = imgFace;
    this.txtAddress = txtAddress;
    this.txtAddressTitle = txtAddressTitle;
    this.txtBirthday = txtBirthday;
    this.txtBirthdayTitle = txtBirthdayTitle;
    this.txtName = txtName;
    this.txtNameTitle = txtNameTitle;
    this.txtNation = txtNation;
    this.txtNationTitle = txtNationTitle;
    this.txtNumber = txtNumber;
    this.txtNumberTitle = txtNumberTitle;
    this.txtSex = txtSex;
    this.txtSexTitle = txtSexTitle;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.viewDivider5 = viewDivider5;
    this.viewDivider6 = viewDivider6;
    this.viewDivider7 = viewDivider7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensetimeFragmentFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensetimeFragmentFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent builds layout params for the root, while false prevents attaching. If
    // inflate attached the root, it would return the parent, and bind would search from the wrong
    // view.
    View root = inflater.inflate(R.layout.sensetime_fragment_front, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensetimeFragmentFrontBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run from img_card to view_divider_7. For a layout lacking both img_face and
      // view_divider_7, the message names img_face, because it is reached first.
      id = R.id.img_card;
      // findViewById checks the root itself before its children, and on duplicate ids returns the
      // first match. A view of the wrong class here fails the implicit cast with
      // ClassCastException.
      ImageView imgCard = rootView.findViewById(id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.img_face;
      ImageView imgFace = rootView.findViewById(id);
      if (imgFace == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_address_title;
      TextView txtAddressTitle = rootView.findViewById(id);
      if (txtAddressTitle == null) {
        break missingId;
      }

      id = R.id.txt_birthday;
      TextView txtBirthday = rootView.findViewById(id);
      if (txtBirthday == null) {
        break missingId;
      }

      id = R.id.txt_birthday_title;
      TextView txtBirthdayTitle = rootView.findViewById(id);
      if (txtBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_name_title;
      TextView txtNameTitle = rootView.findViewById(id);
      if (txtNameTitle == null) {
        break missingId;
      }

      id = R.id.txt_nation;
      TextView txtNation = rootView.findViewById(id);
      if (txtNation == null) {
        break missingId;
      }

      id = R.id.txt_nation_title;
      TextView txtNationTitle = rootView.findViewById(id);
      if (txtNationTitle == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = rootView.findViewById(id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_number_title;
      TextView txtNumberTitle = rootView.findViewById(id);
      if (txtNumberTitle == null) {
        break missingId;
      }

      id = R.id.txt_sex;
      TextView txtSex = rootView.findViewById(id);
      if (txtSex == null) {
        break missingId;
      }

      id = R.id.txt_sex_title;
      TextView txtSexTitle = rootView.findViewById(id);
      if (txtSexTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = rootView.findViewById(id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider_3;
      View viewDivider3 = rootView.findViewById(id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_divider_4;
      View viewDivider4 = rootView.findViewById(id);
      if (viewDivider4 == null) {
        break missingId;
      }

      id = R.id.view_divider_5;
      View viewDivider5 = rootView.findViewById(id);
      if (viewDivider5 == null) {
        break missingId;
      }

      id = R.id.view_divider_6;
      View viewDivider6 = rootView.findViewById(id);
      if (viewDivider6 == null) {
        break missingId;
      }

      id = R.id.view_divider_7;
      View viewDivider7 = rootView.findViewById(id);
      if (viewDivider7 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all twenty-one lookups, so a root of another type
      // is found last, as a ClassCastException.
      return new SensetimeFragmentFrontBinding((RelativeLayout) rootView, imgCard, imgFace,
          txtAddress, txtAddressTitle, txtBirthday, txtBirthdayTitle, txtName, txtNameTitle,
          txtNation, txtNationTitle, txtNumber, txtNumberTitle, txtSex, txtSexTitle, viewDivider1,
          viewDivider2, viewDivider3, viewDivider4, viewDivider5, viewDivider6, viewDivider7);
    }
    // The id saved before the failing break is turned into its full resource name, one ending in
    // id/txt_sex for example, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
