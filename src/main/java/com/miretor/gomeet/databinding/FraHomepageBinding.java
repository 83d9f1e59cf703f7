/*
 * Connects the fra_homepage layout to typed fields for its thirty-two named child views plus the
 * ScrollView root, so callers reach each view through a field instead of repeated lookups. Both
 * inflate overloads turn the layout resource into a view tree and hand it to bind. bind looks up
 * every required id under that root and builds the holder through the private constructor. bind
 * can also be called directly on a tree inflated elsewhere, provided its root is a ScrollView and
 * every id is present; each call returns a new holder over the given views.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.fragment.homefragment.companyproject.AttendanceBarChart;

/**
 * Holds one reference per required view; all fields are final and set once in the constructor, so
 * a holder never mixes views from two different inflations.
 */
public final class FraHomepageBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot, which returns the narrower ScrollView
   * type rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Custom chart type from the app's own package; bind's typed lookup casts to it, so the layout
   * must declare this class or a subclass under attendBarChart.
   */
  @NonNull
  public final AttendanceBarChart attendBarChart;

  @NonNull
  public final LinearLayout badRecord;

  @NonNull
  public final TextView eighthValue;

  @NonNull
  public final LinearLayout expiredDocument;

  @NonNull
  public final TextView fifthValue;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final TextView firstData;

  @NonNull
  public final LinearLayout firstDataLin;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView firstValue;

  /**
   * Typed as plain View, so any widget class under this id binds without a cast failure; the same
   * holds for secondView and thirdView.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout homepageUnder;

  @NonNull
  public final LinearLayout noContact;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final TextView secondData;

  @NonNull
  public final LinearLayout secondDataLin;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final View secondView;

  @NonNull
  public final TextView seventhValue;

  @NonNull
  public final LinearLayout third;

  @NonNull
  public final TextView thirdData;

  @NonNull
  public final LinearLayout thirdDataLin;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final View thirdView;

  @NonNull
  public final LinearLayout unPhysicalExamination;

  @NonNull
  public final LinearLayout unRealVerify;

  @NonNull
  public final LinearLayout unRegisteredBankCount;

  @NonNull
  public final LinearLayout unSignCrotract;

  @NonNull
  public final LinearLayout windowLin;

  @NonNull
  public final LinearLayout workerWarningLin;

  /**
   * Private, so instances only come from bind, which has already found every argument non-null.
   * The parameter order must match the call in bind argument for argument, since many neighbours
   * share a type and a swap would still compile.
   */
  private FraHomepageBinding(@NonNull ScrollView rootView,
      @NonNull AttendanceBarChart attendBarChart, @NonNull LinearLayout badRecord,
      @NonNull TextView eighthValue, @NonNull LinearLayout expiredDocument,
      @NonNull TextView fifthValue, @NonNull LinearLayout first, @NonNull TextView firstData,
      @NonNull LinearLayout firstDataLin, @NonNull TextView firstText,
      @NonNull TextView firstValue, @NonNull View firstView, @NonNull TextView fourthValue,
      @NonNull FrameLayout fragment, @NonNull LinearLayout homepageUnder,
      @NonNull LinearLayout noContact, @NonNull LinearLayout second, @NonNull TextView secondData,
      @NonNull LinearLayout secondDataLin, @NonNull TextView secondValue,
      @NonNull View secondView, @NonNull TextView seventhValue, @NonNull LinearLayout third,
      @NonNull TextView thirdData, @NonNull LinearLayout thirdDataLin,
      @NonNull TextView thirdValue, @NonNull View thirdView,
      @NonNull LinearLayout unPhysicalExamination, @NonNull LinearLayout unRealVerify,
      @NonNull LinearLayout unRegisteredBankCount, @NonNull LinearLayout unSignCrotract,
      @NonNull LinearLayout windowLin, @NonNull LinearLayout workerWarningLin) {
    this.rootView = rootView;
    this.attendBarChart = attendBarChart;
    this.badRecord = badRecord;
    this.eighthValue = eighthValue;
    this.expiredDocument = expiredDocument;
    this.fifthValue = fifthValue;
    this.first = first;
    this.firstData = firstData;
    this.firstDataLin = firstDataLin;
    this.firstText = firstText;
    this.firstValue = firstValue;
    this.firstView = firstView;
    this.fourthValue = fourthValue;
    this.fragment = fragment;
    this.homepageUnder = homepageUnder;
    this.noContact = noContact;
    this.second = second;
    this.secondData = secondData;
    this.secondDataLin = secondDataLin;
    this.secondValue = secondValue;
    this.secondView = secondView;
    this.seventhValue = seventhValue;
    this.third = third;
    this.thirdData = thirdData;
    this.thirdDataLin = thirdDataLin;
    this.thirdValue = thirdValue;
    this.thirdView = thirdView;
    this.unPhysicalExamination = unPhysicalExamination;
    this.unRealVerify = unRealVerify;
    this.unRegisteredBankCount = unRegisteredBankCount;
    this.unSignCrotract = unSignCrotract;
    this.windowLin = windowLin;
    this.workerWarningLin = workerWarningLin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same object that bind cast from the caller's root view.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FraHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but false, so it can build layout params from the parent's type
    // while the tree stays detached, and bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fra_homepage, parent, false);
    if (attachToParent) {
      // Runs only when attaching was requested; parent must then be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required id is missing the exception is thrown
    // with the tree already attached to parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id, in the fixed order below, and
   * stops at the first lookup that returns null. For example, if badRecord is absent, id still
   * holds R.id.badRecord when the block is left, and none of the later ids are checked.
   */
  @NonNull
  public static FraHomepageBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // The labeled block gives one exit for every lookup failure: the success path returns from
    // inside, so code after the block runs only after a break.
    missingId: {
      // Each step sets id before its lookup, so id always names the view being searched when a
      // break happens.
      id = R.id.attendBarChart;
      // The generic result is cast to the declared local type, so a view of an unrelated class
      // under this id throws ClassCastException here instead of reaching the null check.
      AttendanceBarChart attendBarChart = rootView.findViewById(id);
      if (attendBarChart == null) {
        break missingId;
      }

      id = R.id.badRecord;
      LinearLayout badRecord = rootView.findViewById(id);
      if (badRecord == null) {
        break missingId;
      }

      id = R.id.eighthValue;
      TextView eighthValue = rootView.findViewById(id);
      if (eighthValue == null) {
        break missingId;
      }

      id = R.id.expiredDocument;
      LinearLayout expiredDocument = rootView.findViewById(id);
      if (expiredDocument == null) {
        break missingId;
      }

      id = R.id.fifthValue;
      TextView fifthValue = rootView.findViewById(id);
      if (fifthValue == null) {
        break missingId;
      }

      id = R.id.first;
      LinearLayout first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.first_data;
      TextView firstData = rootView.findViewById(id);
      if (firstData == null) {
        break missingId;
      }

      id = R.id.first_data_lin;
      LinearLayout firstDataLin = rootView.findViewById(id);
      if (firstDataLin == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.firstValue;
      TextView firstValue = rootView.findViewById(id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.firstView;
      View firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.fourthValue;
      TextView fourthValue = rootView.findViewById(id);
      if (fourthValue == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.homepage_under;
      LinearLayout homepageUnder = rootView.findViewById(id);
      if (homepageUnder == null) {
        break missingId;
      }

      id = R.id.noContact;
      LinearLayout noContact = rootView.findViewById(id);
      if (noContact == null) {
        break missingId;
      }

      id = R.id.second;
      LinearLayout second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.second_data;
      TextView secondData = rootView.findViewById(id);
      if (secondData == null) {
        break missingId;
      }

      id = R.id.second_data_lin;
      LinearLayout secondDataLin = rootView.findViewById(id);
      if (secondDataLin == null) {
        break missingId;
      }

      id = R.id.secondValue;
      TextView secondValue = rootView.findViewById(id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.secondView;
      View secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.seventhValue;
      TextView seventhValue = rootView.findViewById(id);
      if (seventhValue == null) {
        break missingId;
      }

      id = R.id.third;
      LinearLayout third = rootView.findViewById(id);
      if (third == null) {
        break missingId;
      }

      id = R.id.third_data;
      TextView thirdData = rootView.findViewById(id);
      if (thirdData == null) {
        break missingId;
      }

      id = R.id.third_data_lin;
      LinearLayout thirdDataLin = rootView.findViewById(id);
      if (thirdDataLin == null) {
        break missingId;
      }

      id = R.id.thirdValue;
      TextView thirdValue = rootView.findViewById(id);
      if (thirdValue == null) {
        break missingId;
      }

      id = R.id.thirdView;
      View thirdView = rootView.findViewById(id);
      if (thirdView == null) {
        break missingId;
      }

      id = R.id.unPhysicalExamination;
      LinearLayout unPhysicalExamination = rootView.findViewById(id);
      if (unPhysicalExamination == null) {
        break missingId;
      }

      id = R.id.unRealVerify;
      LinearLayout unRealVerify = rootView.findViewById(id);
      if (unRealVerify == null) {
        break missingId;
      }

      id = R.id.unRegisteredBankCount;
      LinearLayout unRegisteredBankCount = rootView.findViewById(id);
      if (unRegisteredBankCount == null) {
        break missingId;
      }

      id = R.id.unSignCrotract;
      LinearLayout unSignCrotract = rootView.findViewById(id);
      if (unSignCrotract == null) {
        break missingId;
      }

      id = R.id.window_lin;
      LinearLayout windowLin = rootView.findViewById(id);
      if (windowLin == null) {
        break missingId;
      }

      id = R.id.worker_warning_lin;
      LinearLayout workerWarningLin = rootView.findViewById(id);
      if (workerWarningLin == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all lookups succeed, so a layout with another
      // root class fails with ClassCastException here, not with the missing-view message.
      return new FraHomepageBinding((ScrollView) rootView, attendBarChart, badRecord, eighthValue,
          expiredDocument, fifthValue, first, firstData, firstDataLin, firstText, firstValue,
          firstView, fourthValue, fragment, homepageUnder, noContact, second, secondData,
          secondDataLin, secondValue, secondView, seventhValue, third, thirdData, thirdDataLin,
          thirdValue, thirdView, unPhysicalExamination, unRealVerify, unRegisteredBankCount,
          unSignCrotract, windowLin, workerWarningLin);
    }
    // Converts the numeric id into its full package:type/entry resource name, read through the
    // view's own resources, so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
