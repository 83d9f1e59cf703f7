/*
 * Maps the activity_san_he_scan_card_front layout onto typed fields: two EditTexts, two Buttons,
 * two ImageViews, a LinearLayout, six TextViews, a TitlebarBinding and seven divider Views.
 * inflate creates the view tree and passes it to bind. bind looks up twenty ids in a fixed
 * sequence. It wraps the titlebar view in its own TitlebarBinding and builds the holder only when
 * every id resolved to a view. At the first id with no view it stops, and it throws a
 * NullPointerException naming that resource. getRoot returns the LinearLayout root that bind cast
 * from the view it received.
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

public final class ActivitySanHeScanCardFrontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * addressText and nameText are EditText, while the mytv fields are TextView. bind relies on the
   * layout using these widget classes, because a mismatch throws ClassCastException at the
   * assignment, not a NullPointerException.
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

  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * The seven dividers are plain Views, so no cast can fail for them; only a missing id stops
   * bind.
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
   * The constructor is private, so holders come only from bind. Many parameters share a type (six
   * TextViews, seven Views, two Buttons, two ImageViews, two EditTexts), so arguments passed in
   * the wrong order would compile and silently bind fields to the wrong widgets.
   */
  private ActivitySanHeScanCardFrontBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static ActivitySanHeScanCardFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySanHeScanCardFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added when attachToParent is true. A null parent in
    // that case throws from addView.
    View root = inflater.inflate(R.layout.activity_san_he_scan_card_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySanHeScanCardFrontBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow this order. For example, if both nameText and view_divider_7 are absent,
      // the exception names nameText, because it is checked first.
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
      // This runs only after titlebar is found. The nested binding is built before any divider is
      // checked, so a missing divider is still reported after it has been built.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The seven divider lookups are identical in form; each one updates id first, so a failure
      // reports its own id.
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

      // The argument order here must follow the constructor exactly, since the same-typed
      // neighbours cannot be told apart by the compiler. The root cast throws if the root is not a
      // LinearLayout.
      return new ActivitySanHeScanCardFrontBinding((LinearLayout) rootView, addressText,
          buttonAgainscan, buttonSubmit, ivHeadimage, ivPeridcardimage, linBottom, mytvAddress,
          mytvBirthday, mytvIdnumber, mytvMinor, mytvName, mytvSex, nameText, binding_titlebar,
          viewDivider1, viewDivider2, viewDivider3, viewDivider4, viewDivider5, viewDivider6,
          viewDivider7);
    }
    // id holds the last assigned value. For example, if view_divider_4 is the first one missing,
    // the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
