/*
 * Binds the views of the act_scanidnum_front_addworker_sensetime layout into one object with
 * public final fields for two editable fields, two buttons, two images, six labelled text views,
 * seven dividers, the bottom container and a nested title bar binding. inflate builds the tree
 * from the layout resource and passes it to bind; bind can also take a tree inflated elsewhere.
 * bind checks each id in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws, naming the first absent view.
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

public final class ActScanidnumFrontAddworkerSensetimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * adressText and nameText are EditText, so unlike the mytv fields they accept input; adressText
   * is the first view bind looks up.
   */
  @NonNull
  public final EditText adressText;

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
   * titlebar is held as a nested binding built from the title bar view, not as the view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * The seven dividers are each required; bind checks them in numeric order, 1 to 7, after the
   * title bar.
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
   * Only bind calls this constructor, after every argument has passed its null check, so each
   * field is set exactly once to a non-null view.
   */
  private ActScanidnumFrontAddworkerSensetimeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText adressText, @NonNull Button buttonAgainscan, @NonNull Button buttonSubmit,
      @NonNull ImageView ivHeadimage, @NonNull ImageView ivPeridcardimage,
      @NonNull LinearLayout linBottom, @NonNull TextView mytvAddress,
      @NonNull TextView mytvBirthday, @NonNull TextView mytvIdnumber, @NonNull TextView mytvMinor,
      @NonNull TextView mytvName, @NonNull TextView mytvSex, @NonNull EditText nameText,
      @NonNull TitlebarBinding titlebar, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3, @NonNull View viewDivider4, @NonNull View viewDivider5,
      @NonNull View viewDivider6, @NonNull View viewDivider7) {
    this.rootView = rootView;
    this.adressText = adressText;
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
    // This returns the LinearLayout that bind was given; a caller that used inflate without
    // attaching must add this view to a container itself.
    return rootView;
  }

  @NonNull
  public static ActScanidnumFrontAddworkerSensetimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, leaving the root detached and
    // without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanidnumFrontAddworkerSensetimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed as attachToRoot so that root is the layout's top view and not parent, which
    // the bind call below depends on.
    View root = inflater.inflate(R.layout.act_scanidnum_front_addworker_sensetime, parent, false);
    if (attachToParent) {
      // Attaching is a separate step so that bind always receives the layout's root; parent must
      // be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanidnumFrontAddworkerSensetimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A single break from any failed check jumps past the constructor call to the error path; the
    // block cannot end normally because its last statement returns.
    missingId: {
      id = R.id.adressText;
      EditText adressText = rootView.findViewById(id);
      if (adressText == null) {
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
      // The nested binding is created before the divider lookups, so a missing divider is still
      // reported even though titlebar has already been bound.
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

      // The root cast requires the layout's top element to be a LinearLayout; any other root type
      // raises ClassCastException.
      return new ActScanidnumFrontAddworkerSensetimeBinding((LinearLayout) rootView, adressText,
          buttonAgainscan, buttonSubmit, ivHeadimage, ivPeridcardimage, linBottom, mytvAddress,
          mytvBirthday, mytvIdnumber, mytvMinor, mytvName, mytvSex, nameText, binding_titlebar,
          viewDivider1, viewDivider2, viewDivider3, viewDivider4, viewDivider5, viewDivider6,
          viewDivider7);
    }
    // id is the value left by the failed lookup, giving a name like
    // "com.miretor.gomeet:id/mytv_idnumber".
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is ever reported; after fixing it, a later absent id would surface on
    // the next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
