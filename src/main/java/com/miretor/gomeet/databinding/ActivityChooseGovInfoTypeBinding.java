/*
 * Binds the views of the activity_choose_gov_info_type layout to typed, non-null fields, so
 * callers don't repeat findViewById calls. Both inflate overloads build the view tree and hand it
 * to bind. bind looks up fifteen child views in a fixed order and, only when all are found, passes
 * them with the root to the private constructor. The included title bar is wrapped in its own
 * TitlebarByBtntextviewBinding instead of being stored as a raw view. Every field is final and
 * assigned once.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityChooseGovInfoTypeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to LinearLayout in bind; it is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buildInfo;

  @NonNull
  public final TextView buildInfoWarning;

  @NonNull
  public final LinearLayout dealDataLin;

  @NonNull
  public final LinearLayout govInfo;

  @NonNull
  public final TextView govInfoWarning;

  @NonNull
  public final LinearLayout guangZhouManager;

  @NonNull
  public final LinearLayout personInfo;

  @NonNull
  public final TextView personInfoWarning;

  @NonNull
  public final LinearLayout projectInfo;

  @NonNull
  public final TextView projectInfoWarning;

  @NonNull
  public final LinearLayout teamInfo;

  @NonNull
  public final TextView teamInfoWarning;

  /**
   * Nested binding for the included title bar, built in bind from the view with id title; that
   * view is not stored directly.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding title;

  @NonNull
  public final LinearLayout uploadRecord;

  @NonNull
  public final LinearLayout workerUpload;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityChooseGovInfoTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buildInfo, @NonNull TextView buildInfoWarning,
      @NonNull LinearLayout dealDataLin, @NonNull LinearLayout govInfo,
      @NonNull TextView govInfoWarning, @NonNull LinearLayout guangZhouManager,
      @NonNull LinearLayout personInfo, @NonNull TextView personInfoWarning,
      @NonNull LinearLayout projectInfo, @NonNull TextView projectInfoWarning,
      @NonNull LinearLayout teamInfo, @NonNull TextView teamInfoWarning,
      @NonNull TitlebarByBtntextviewBinding title, @NonNull LinearLayout uploadRecord,
      @NonNull LinearLayout workerUpload) {
    this.rootView = rootView;
    this.buildInfo = buildInfo;
    this.buildInfoWarning = buildInfoWarning;
    this.dealDataLin = dealDataLin;
    this.govInfo = govInfo;
    this.govInfoWarning = govInfoWarning;
    this.guangZhouManager = guangZhouManager;
    this.personInfo = personInfo;
    this.personInfoWarning = personInfoWarning;
    this.projectInfo = projectInfo;
    this.projectInfoWarning = projectInfoWarning;
    this.teamInfo = teamInfo;
    this.teamInfoWarning = teamInfoWarning;
    this.title = title;
    this.uploadRecord = uploadRecord;
    this.workerUpload = workerUpload;
  }

  /**
   * Returns the same root view that bind received, which is what an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityChooseGovInfoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand only when asked, so
   * parent must be non-null whenever attachToParent is true. Passing a parent with attachToParent
   * false still lets the inflater give the root layout params taken from that parent.
   */
  @NonNull
  public static ActivityChooseGovInfoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_gov_info_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so only one missing view is reported: if gov_info is absent,
   * the first three lookups succeed, id is left as R.id.gov_info, and the exception names that
   * resource.
   */
  @NonNull
  public static ActivityChooseGovInfoTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The block's normal path ends in a return, so the code after it runs only when a break fires.
    missingId: {
      id = R.id.build_info;
      LinearLayout buildInfo = rootView.findViewById(id);
      if (buildInfo == null) {
        break missingId;
      }

      id = R.id.build_info_warning;
      TextView buildInfoWarning = rootView.findViewById(id);
      if (buildInfoWarning == null) {
        break missingId;
      }

      id = R.id.dealDataLin;
      LinearLayout dealDataLin = rootView.findViewById(id);
      if (dealDataLin == null) {
        break missingId;
      }

      id = R.id.gov_info;
      LinearLayout govInfo = rootView.findViewById(id);
      if (govInfo == null) {
        break missingId;
      }

      id = R.id.gov_info_warning;
      TextView govInfoWarning = rootView.findViewById(id);
      if (govInfoWarning == null) {
        break missingId;
      }

      id = R.id.guangZhouManager;
      LinearLayout guangZhouManager = rootView.findViewById(id);
      if (guangZhouManager == null) {
        break missingId;
      }

      id = R.id.person_info;
      LinearLayout personInfo = rootView.findViewById(id);
      if (personInfo == null) {
        break missingId;
      }

      id = R.id.person_info_warning;
      TextView personInfoWarning = rootView.findViewById(id);
      if (personInfoWarning == null) {
        break missingId;
      }

      id = R.id.project_info;
      LinearLayout projectInfo = rootView.findViewById(id);
      if (projectInfo == null) {
        break missingId;
      }

      id = R.id.project_info_warning;
      TextView projectInfoWarning = rootView.findViewById(id);
      if (projectInfoWarning == null) {
        break missingId;
      }

      id = R.id.team_info;
      LinearLayout teamInfo = rootView.findViewById(id);
      if (teamInfo == null) {
        break missingId;
      }

      id = R.id.team_info_warning;
      TextView teamInfoWarning = rootView.findViewById(id);
      if (teamInfoWarning == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      id = R.id.uploadRecord;
      LinearLayout uploadRecord = rootView.findViewById(id);
      if (uploadRecord == null) {
        break missingId;
      }

      id = R.id.workerUpload;
      LinearLayout workerUpload = rootView.findViewById(id);
      if (workerUpload == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type fails with
      // ClassCastException after all lookups pass.
      return new ActivityChooseGovInfoTypeBinding((LinearLayout) rootView, buildInfo,
          buildInfoWarning, dealDataLin, govInfo, govInfoWarning, guangZhouManager, personInfo,
          personInfoWarning, projectInfo, projectInfoWarning, teamInfo, teamInfoWarning,
          binding_title, uploadRecord, workerUpload);
    }
    // getResourceName gives the full package:type/entry form of the id, and because the exception
    // is unchecked, callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
