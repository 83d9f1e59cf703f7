/*
 * Binds a form-like row rooted in a LinearLayout with nineteen child views: a check box, three
 * text inputs, an image, a spinner, six nested LinearLayouts and seven text labels. Both inflate
 * methods build the tree and hand it to bind. bind resolves every id in a fixed order and returns
 * a binding only when all nineteen exist; otherwise it throws, naming the first id it failed to
 * find. The references are final, so an instance never switches to other views.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListNewWorkerItem2Binding implements ViewBinding {
  /**
   * Private and returned through getRoot; it is the very view passed to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * The three EditText fields are told apart only by name, so code that reads or writes them must
   * pick the right field.
   */
  @NonNull
  public final EditText etNewworkerSignpay;

  @NonNull
  public final EditText etNewworkerSignpayhalfhours;

  @NonNull
  public final EditText etNewworkerSignpayhours;

  @NonNull
  public final ImageView imageBymoney;

  @NonNull
  public final LinearLayout linSig;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final Spinner spinnerSigntypes;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvSex;

  /**
   * Private, so construction goes through bind. Parameters are positional and many share a type:
   * seven TextViews, six LinearLayouts and three EditTexts. Swapping two of the same type would
   * compile and quietly mix up those views.
   */
  private ListNewWorkerItem2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull EditText etNewworkerSignpay, @NonNull EditText etNewworkerSignpayhalfhours,
      @NonNull EditText etNewworkerSignpayhours, @NonNull ImageView imageBymoney,
      @NonNull LinearLayout linSig, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull Spinner spinnerSigntypes, @NonNull TextView textView1, @NonNull TextView tvAge,
      @NonNull TextView tvMethod, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvProjectName, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.etNewworkerSignpay = etNewworkerSignpay;
    this.etNewworkerSignpayhalfhours = etNewworkerSignpayhalfhours;
    this.etNewworkerSignpayhours = etNewworkerSignpayhours;
    this.imageBymoney = imageBymoney;
    this.linSig = linSig;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.spinnerSigntypes = spinnerSigntypes;
    this.textView1 = textView1;
    this.tvAge = tvAge;
    this.tvMethod = tvMethod;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvProjectName = tvProjectName;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNewWorkerItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment produce a standalone row; no container creates layout params
    // for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNewWorkerItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater returns the parent when attaching, and
    // bind must receive the row root itself.
    View root = inflater.inflate(R.layout.list_new_worker_item2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNewWorkerItem2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so a break leaves id set to the failing view.
      // For example, if the first three inputs are found but et_newworker_signpayhours is missing,
      // the message names that id.
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.et_newworker_signpay;
      // findViewById's generic result is cast on assignment, so a view under this id that is not
      // an EditText raises ClassCastException rather than a missing-view error.
      EditText etNewworkerSignpay = rootView.findViewById(id);
      if (etNewworkerSignpay == null) {
        break missingId;
      }

      id = R.id.et_newworker_signpayhalfhours;
      EditText etNewworkerSignpayhalfhours = rootView.findViewById(id);
      if (etNewworkerSignpayhalfhours == null) {
        break missingId;
      }

      id = R.id.et_newworker_signpayhours;
      EditText etNewworkerSignpayhours = rootView.findViewById(id);
      if (etNewworkerSignpayhours == null) {
        break missingId;
      }

      id = R.id.image_bymoney;
      ImageView imageBymoney = rootView.findViewById(id);
      if (imageBymoney == null) {
        break missingId;
      }

      id = R.id.lin_sig;
      LinearLayout linSig = rootView.findViewById(id);
      if (linSig == null) {
        break missingId;
      }

      // The five plain linearLayout ids are checked in numeric order, so when several are missing,
      // the error reports the lowest-numbered one.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.spinner_signtypes;
      // The assignment requires a Spinner; any other widget under spinner_signtypes causes a
      // ClassCastException at this point.
      Spinner spinnerSigntypes = rootView.findViewById(id);
      if (spinnerSigntypes == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = rootView.findViewById(id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast still throws ClassCastException if rootView is not a
      // LinearLayout.
      return new ListNewWorkerItem2Binding((LinearLayout) rootView, cbSelect, etNewworkerSignpay,
          etNewworkerSignpayhalfhours, etNewworkerSignpayhours, imageBymoney, linSig, linearLayout1,
          linearLayout2, linearLayout3, linearLayout4, linearLayout5, spinnerSigntypes, textView1,
          tvAge, tvMethod, tvName, tvPhone, tvProjectName, tvSex);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
