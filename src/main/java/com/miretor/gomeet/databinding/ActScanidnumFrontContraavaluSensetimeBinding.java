/*
 * Binds the views of the act_scanidnum_front_contraavalu_sensetime layout into one object with
 * public final fields for two editable fields, two buttons, two images, six labelled text views,
 * seven dividers, the bottom container and a nested title bar binding. inflate creates the tree
 * from the layout resource and passes it to bind, and bind can also take a tree inflated
 * elsewhere. bind resolves each id in a fixed order. It either returns a binding with every field
 * filled or throws, naming the first id whose lookup returned null.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActScanidnumFrontContraavaluSensetimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * addressText and nameText are EditText fields that take input; addressText is the first id bind
   * checks.
   */
  @NonNull
  public final EditText addressText;

  @NonNull
  public final Button buttonAgainscan;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final ImageView ivHeadimage;

  @NonNull
  public final ImageView ivPeridcardimage;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final TextView mytvAddress;

  @NonNull
  public final TextView mytvBirthday;

  @NonNull
  public final TextView mytvIdnumber;

  @NonNull
  public final TextView mytvMinor;

  @NonNull
  public final TextView mytvName;

  @NonNull
  public final TextView mytvSex;

  @NonNull
  public final EditText nameText;

  /**
   * The title bar view is exposed only through this nested binding, built inside bind right after
   * its lookup.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * All seven dividers must exist; bind looks them up last, in order from 1 to 7.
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
   * The constructor is private and called only from bind, with every argument already checked for
   * null, so the fields never hold null.
   */
  private ActScanidnumFrontContraavaluSensetimeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressText, @NonNull Button buttonAgainscan, @NonNull Button buttonSubmit,
      @NonNull ImageView ivHeadimage, @NonNull ImageView ivPeridcardimage,
      @NonNull LinearLayout linBottom, @NonNull TextView mytvAddress,
      @NonNull TextView mytvBirthday, @NonNull TextView mytvIdnumber, @NonNull TextView mytvMinor,
      @NonNull TextView mytvName, @NonNull TextView mytvSex, @NonNull EditText nameText,
      @NonNull TitlebarBinding titlebar, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3, @NonNull View viewDivider4, @NonNull View viewDivider5,
      @NonNull View viewDivider6, @NonNull View viewDivider7) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.buttonAgainscan = buttonAgainscan;
    this.buttonSubmit = buttonSubmit;
    this.ivHeadimage = ivHeadimage;
    this.ivPeridcardimage = ivPeridcardimage;
    this.linBottom = linBottom;
    this.mytvAddress = mytvAddress;
    this.mytvBirthday = mytvBirthday;
    this.mytvIdnumber = mytvIdnumber;
    this.mytvMinor = mytvMinor;
    this.mytvName = mytvName;
    this.mytvSex = mytvSex;
    this.nameText = nameText;
    this.titlebar = titlebar;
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
  public LinearLayout getRoot() {
    // This returns the root passed to bind, cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ActScanidnumFrontContraavaluSensetimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanidnumFrontContraavaluSensetimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root receive layout parameters from parent
    // while the call still returns the root itself for bind.
    View root = inflater.inflate(R.layout.act_scanidnum_front_contraavalu_sensetime, parent, false);
    if (attachToParent) {
      // Attaching happens only on request, after inflation, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanidnumFrontContraavaluSensetimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup exit with one break, skipping the remaining
    // lookups and the constructor call.
    missingId: {
      id = R.id.addressText;
      EditText addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.button_againscan;
      Button buttonAgainscan = rootView.findViewById(id);
      if (buttonAgainscan == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.iv_headimage;
      ImageView ivHeadimage = rootView.findViewById(id);
      if (ivHeadimage == null) {
        break missingId;
      }

      id = R.id.iv_peridcardimage;
      ImageView ivPeridcardimage = rootView.findViewById(id);
      if (ivPeridcardimage == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = rootView.findViewById(id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.mytv_address;
      TextView mytvAddress = rootView.findViewById(id);
      if (mytvAddress == null) {
        break missingId;
      }

      id = R.id.mytv_birthday;
      TextView mytvBirthday = rootView.findViewById(id);
      if (mytvBirthday == null) {
        break missingId;
      }

      id = R.id.mytv_idnumber;
      TextView mytvIdnumber = rootView.findViewById(id);
      if (mytvIdnumber == null) {
        break missingId;
      }

      id = R.id.mytv_minor;
      TextView mytvMinor = rootView.findViewById(id);
      if (mytvMinor == null) {
        break missingId;
      }

      id = R.id.mytv_name;
      TextView mytvName = rootView.findViewById(id);
      if (mytvName == null) {
        break missingId;
      }

      id = R.id.mytv_sex;
      TextView mytvSex = rootView.findViewById(id);
      if (mytvSex == null) {
        break missingId;
      }

      id = R.id.nameText;
      EditText nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The bound title bar is kept even though later divider lookups may still fail, in which
      // case it is discarded with the exception.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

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

      // The cast assumes the layout's root element is a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActScanidnumFrontContraavaluSensetimeBinding((LinearLayout) rootView, addressText,
          buttonAgainscan, buttonSubmit, ivHeadimage, ivPeridcardimage, linBottom, mytvAddress,
          mytvBirthday, mytvIdnumber, mytvMinor, mytvName, mytvSex, nameText, binding_titlebar,
          viewDivider1, viewDivider2, viewDivider3, viewDivider4, viewDivider5, viewDivider6,
          viewDivider7);
    }
    // Gives a readable name for the message, e.g. "com.miretor.gomeet:id/nameText".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named; if, for example, both nameText and
    // view_divider_3 were absent, the message would name nameText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
