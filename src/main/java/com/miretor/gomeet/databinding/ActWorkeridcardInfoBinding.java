/*
 * Holds typed references to the views of the act_workeridcard_info layout: two ClearEditText
 * inputs, two RadioButtons, a RelativeLayout, four TextViews, a nested title bar binding and the
 * root LinearLayout itself. inflate builds the tree and passes its root to bind. bind looks up
 * each child in a fixed order, wraps the title bar, and only then calls the private constructor.
 * Every public field is final and set once there, so a returned instance never holds a null view.
 * A missing child surfaces as an exception from bind rather than as a null field later.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ClearEditText;

public final class ActWorkeridcardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText ceIdnumber;

  @NonNull
  public final ClearEditText ceName;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * Holds the same object as rootView, the layout's outer LinearLayout, not a separate child view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvChoicebirthday;

  @NonNull
  public final TextView tvChoiceplace;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvSubmit;

  private ActWorkeridcardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText ceIdnumber, @NonNull ClearEditText ceName,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale,
      @NonNull RelativeLayout relSendemail, @NonNull LinearLayout root,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvChoicebirthday,
      @NonNull TextView tvChoiceplace, @NonNull TextView tvNation, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ceIdnumber = ceIdnumber;
    this.ceName = ceName;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.relSendemail = relSendemail;
    this.root = root;
    this.titlebar = titlebar;
    this.tvChoicebirthday = tvChoicebirthday;
    this.tvChoiceplace = tvChoiceplace;
    this.tvNation = tvNation;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkeridcardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkeridcardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only lends layout params. When
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_workeridcard_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkeridcardInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ce_idnumber;
      ClearEditText ceIdnumber = rootView.findViewById(id);
      if (ceIdnumber == null) {
        break missingId;
      }

      id = R.id.ce_name;
      ClearEditText ceName = rootView.findViewById(id);
      if (ceName == null) {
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

      id = R.id.rel_sendemail;
      RelativeLayout relSendemail = rootView.findViewById(id);
      if (relSendemail == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so it has no null check. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.titlebar;
      // The title bar is found as a plain View, and TitlebarBinding.bind turns it into the nested
      // binding stored in titlebar.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_choicebirthday;
      TextView tvChoicebirthday = rootView.findViewById(id);
      if (tvChoicebirthday == null) {
        break missingId;
      }

      id = R.id.tv_choiceplace;
      TextView tvChoiceplace = rootView.findViewById(id);
      if (tvChoiceplace == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      TextView tvNation = rootView.findViewById(id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // rootView and root receive the same LinearLayout, so getRoot() and the root field refer to
      // one view.
      return new ActWorkeridcardInfoBinding((LinearLayout) rootView, ceIdnumber, ceName, rbFemale,
          rbMale, relSendemail, root, binding_titlebar, tvChoicebirthday, tvChoiceplace, tvNation,
          tvSubmit);
    }
    // id holds the lookup that failed. For example, if tv_nation is absent, id is R.id.tv_nation,
    // the message names it, and tv_submit is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
