/*
 * Exposes the fourteen children of the activity_add_worker_nfc_info layout as typed final fields:
 * two Buttons, a bottom LinearLayout, an ImageView, a plain View found by view_divider_7, a
 * titlebar wrapped in TitlebarBinding, and eight TextViews. inflate builds the view tree and
 * passes the root to bind. bind resolves every child by id under that root in the fixed order
 * shown and calls the private constructor only when none is missing. The first absent child ends
 * bind with a NullPointerException that carries that child's resource name.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * The constructor is private and only bind calls it, so an instance implies that all fourteen
 * lookups returned a view.
 */
public final class ActivityAddWorkerNfcInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttonAgainscan and buttonSubmit are typed as Button; a view with either id that is not a
   * Button makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Button buttonAgainscan;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final TextView cardIssuing;

  @NonNull
  public final TextView cardValidity;

  @NonNull
  public final TextView idNumber;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final View viewDivider7;

  @NonNull
  public final TextView workerAddress;

  @NonNull
  public final TextView workerBirth;

  @NonNull
  public final ImageView workerHeadImage;

  @NonNull
  public final TextView workerName;

  @NonNull
  public final TextView workerNation;

  @NonNull
  public final TextView workerSex;

  private ActivityAddWorkerNfcInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAgainscan, @NonNull Button buttonSubmit,
      @NonNull TextView cardIssuing, @NonNull TextView cardValidity, @NonNull TextView idNumber,
      @NonNull LinearLayout linBottom, @NonNull TitlebarBinding titlebar,
      @NonNull View viewDivider7, @NonNull TextView workerAddress, @NonNull TextView workerBirth,
      @NonNull ImageView workerHeadImage, @NonNull TextView workerName,
      @NonNull TextView workerNation, @NonNull TextView workerSex) {
    this.rootView = rootView;
    this.buttonAgainscan = buttonAgainscan;
    this.buttonSubmit = buttonSubmit;
    this.cardIssuing = cardIssuing;
    this.cardValidity = cardValidity;
    this.idNumber = idNumber;
    this.linBottom = linBottom;
    this.titlebar = titlebar;
    this.viewDivider7 = viewDivider7;
    this.workerAddress = workerAddress;
    this.workerBirth = workerBirth;
    this.workerHeadImage = workerHeadImage;
    this.workerName = workerName;
    this.workerNation = workerNation;
    this.workerSex = workerSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWorkerNfcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWorkerNfcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's root; the root is then added to
    // parent by hand when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_worker_nfc_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWorkerNfcInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow the order of the id checks below; for example, if worker_birth is absent, the
    // nine lookups from button_againscan to worker_address succeed, the titlebar is wrapped, and
    // the block breaks with id equal to R.id.worker_birth.
    missingId: {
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

      id = R.id.card_issuing;
      TextView cardIssuing = rootView.findViewById(id);
      if (cardIssuing == null) {
        break missingId;
      }

      id = R.id.card_validity;
      TextView cardValidity = rootView.findViewById(id);
      if (cardValidity == null) {
        break missingId;
      }

      id = R.id.id_number;
      TextView idNumber = rootView.findViewById(id);
      if (idNumber == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = rootView.findViewById(id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The titlebar's nested binding is built in the middle of the sequence, so it is created
      // even if a later child such as worker_sex is missing.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.view_divider_7;
      // Typed only as View, so any class with id view_divider_7 passes.
      View viewDivider7 = rootView.findViewById(id);
      if (viewDivider7 == null) {
        break missingId;
      }

      id = R.id.worker_address;
      TextView workerAddress = rootView.findViewById(id);
      if (workerAddress == null) {
        break missingId;
      }

      id = R.id.worker_birth;
      TextView workerBirth = rootView.findViewById(id);
      if (workerBirth == null) {
        break missingId;
      }

      id = R.id.worker_head_image;
      ImageView workerHeadImage = rootView.findViewById(id);
      if (workerHeadImage == null) {
        break missingId;
      }

      id = R.id.worker_name;
      TextView workerName = rootView.findViewById(id);
      if (workerName == null) {
        break missingId;
      }

      id = R.id.worker_nation;
      TextView workerNation = rootView.findViewById(id);
      if (workerNation == null) {
        break missingId;
      }

      id = R.id.worker_sex;
      TextView workerSex = rootView.findViewById(id);
      if (workerSex == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; rootView is cast to LinearLayout,
      // which throws ClassCastException for any other root type.
      return new ActivityAddWorkerNfcInfoBinding((LinearLayout) rootView, buttonAgainscan,
          buttonSubmit, cardIssuing, cardValidity, idNumber, linBottom, binding_titlebar,
          viewDivider7, workerAddress, workerBirth, workerHeadImage, workerName, workerNation,
          workerSex);
    }
    // getResourceName turns the stored id into its package:type/entry form, so the message names
    // the child that broke the sequence, for example one ending in id/worker_birth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
