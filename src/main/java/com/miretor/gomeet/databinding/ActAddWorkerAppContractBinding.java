/*
 * Binds the views of the act_add_worker_app_contract layout to typed fields, so callers can read
 * them without doing their own lookups. Callers either call inflate, which inflates the layout and
 * hands its root to bind, or call bind directly on a root they already hold. bind searches for
 * every required id under that root in a fixed order and wraps the title bar view in its own
 * binding. Only when every lookup succeeds does it run the private constructor; the first id that
 * is not found aborts the whole bind with an exception naming it. An instance holds only final
 * references and keeps no other state.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollGridView;

/**
 * Holds one final reference per required view; none can be null, because bind refuses to construct
 * an instance while any lookup has failed.
 */
public final class ActAddWorkerAppContractBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ceContractRemarks;

  @NonNull
  public final EditText ceJobSalaryCriterion;

  @NonNull
  public final EditText etContract;

  @NonNull
  public final EditText etUnitPrice;

  @NonNull
  public final NonScrollGridView gvGridview;

  @NonNull
  public final LinearLayout huangpuHide;

  @NonNull
  public final TextView jobSalaryCriterionName;

  @NonNull
  public final LinearLayout linContractPeriodType;

  @NonNull
  public final LinearLayout linContractUnit;

  @NonNull
  public final LinearLayout linJobSalaryType;

  @NonNull
  public final LinearLayout linPlantEndTime;

  @NonNull
  public final LinearLayout linPlantStartTime;

  @NonNull
  public final LinearLayout linProject;

  /**
   * Unlike the other fields, this is a nested binding rather than a view; bind builds it from the
   * view found under R.id.titlebar.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvContractPeriodType;

  @NonNull
  public final TextView tvContractUnit;

  @NonNull
  public final TextView tvJobSalaryType;

  @NonNull
  public final TextView tvPlantEndTime;

  @NonNull
  public final TextView tvPlantStartTime;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvWorkerName;

  private ActAddWorkerAppContractBinding(@NonNull LinearLayout rootView,
      @NonNull EditText ceContractRemarks, @NonNull EditText ceJobSalaryCriterion,
      @NonNull EditText etContract, @NonNull EditText etUnitPrice,
      @NonNull NonScrollGridView gvGridview, @NonNull LinearLayout huangpuHide,
      @NonNull TextView jobSalaryCriterionName, @NonNull LinearLayout linContractPeriodType,
      @NonNull LinearLayout linContractUnit, @NonNull LinearLayout linJobSalaryType,
      @NonNull LinearLayout linPlantEndTime, @NonNull LinearLayout linPlantStartTime,
      @NonNull LinearLayout linProject, @NonNull TitlebarByBtntextviewBinding titlebar,
      @NonNull TextView tvContractPeriodType, @NonNull TextView tvContractUnit,
      @NonNull TextView tvJobSalaryType, @NonNull TextView tvPlantEndTime,
      @NonNull TextView tvPlantStartTime, @NonNull TextView tvProject,
      @NonNull TextView tvWorkerName) {
    this.rootView = rootView;
    this.ceContractRemarks = ceContractRemarks;
    this.ceJobSalaryCriterion = ceJobSalaryCriterion;
    this.etContract = etContract;
    this.etUnitPrice = etUnitPrice;
    this.gvGridview = gvGridview;
    this.huangpuHide = huangpuHide;
    this.jobSalaryCriterionName = jobSalaryCriterionName;
    this.linContractPeriodType = linContractPeriodType;
    this.linContractUnit = linContractUnit;
    this.linJobSalaryType = linJobSalaryType;
    this.linPlantEndTime = linPlantEndTime;
    this.linPlantStartTime = linPlantStartTime;
    this.linProject = linProject;
    this.titlebar = titlebar;
    this.tvContractPeriodType = tvContractPeriodType;
    this.tvContractUnit = tvContractUnit;
    this.tvJobSalaryType = tvJobSalaryType;
    this.tvPlantEndTime = tvPlantEndTime;
    this.tvPlantStartTime = tvPlantStartTime;
    this.tvProject = tvProject;
    this.tvWorkerName = tvWorkerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddWorkerAppContractBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddWorkerAppContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attach on,
    // inflate would return the parent instead of the layout root, and bind would then search the
    // wrong view. The parent still supplies layout parameters for the root here.
    View root = inflater.inflate(R.layout.act_add_worker_app_contract, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent fails here, because addView is called on
      // parent without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddWorkerAppContractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findViewById searches rootView and all its descendants. The generic result is cast to the
    // declared type on assignment, so a view of another class under one of these ids throws
    // ClassCastException before its null check is reached.
    missingId: {
      id = R.id.ce_contractRemarks;
      EditText ceContractRemarks = rootView.findViewById(id);
      if (ceContractRemarks == null) {
        break missingId;
      }

      id = R.id.ce_jobSalaryCriterion;
      EditText ceJobSalaryCriterion = rootView.findViewById(id);
      if (ceJobSalaryCriterion == null) {
        break missingId;
      }

      id = R.id.et_contract;
      EditText etContract = rootView.findViewById(id);
      if (etContract == null) {
        break missingId;
      }

      id = R.id.et_unitPrice;
      EditText etUnitPrice = rootView.findViewById(id);
      if (etUnitPrice == null) {
        break missingId;
      }

      id = R.id.gv_gridview;
      NonScrollGridView gvGridview = rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.huangpuHide;
      LinearLayout huangpuHide = rootView.findViewById(id);
      if (huangpuHide == null) {
        break missingId;
      }

      id = R.id.jobSalaryCriterionName;
      TextView jobSalaryCriterionName = rootView.findViewById(id);
      if (jobSalaryCriterionName == null) {
        break missingId;
      }

      id = R.id.lin_contractPeriodType;
      LinearLayout linContractPeriodType = rootView.findViewById(id);
      if (linContractPeriodType == null) {
        break missingId;
      }

      id = R.id.lin_contractUnit;
      LinearLayout linContractUnit = rootView.findViewById(id);
      if (linContractUnit == null) {
        break missingId;
      }

      id = R.id.lin_jobSalaryType;
      LinearLayout linJobSalaryType = rootView.findViewById(id);
      if (linJobSalaryType == null) {
        break missingId;
      }

      id = R.id.lin_plantEndTime;
      LinearLayout linPlantEndTime = rootView.findViewById(id);
      if (linPlantEndTime == null) {
        break missingId;
      }

      id = R.id.lin_plantStartTime;
      LinearLayout linPlantStartTime = rootView.findViewById(id);
      if (linPlantStartTime == null) {
        break missingId;
      }

      id = R.id.lin_project;
      LinearLayout linProject = rootView.findViewById(id);
      if (linProject == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The title bar is fetched as a plain View and handed to TitlebarByBtntextviewBinding.bind
      // only after its null check. If a later lookup fails, the nested binding built here is
      // simply dropped.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_contractPeriodType;
      TextView tvContractPeriodType = rootView.findViewById(id);
      if (tvContractPeriodType == null) {
        break missingId;
      }

      id = R.id.tv_contractUnit;
      TextView tvContractUnit = rootView.findViewById(id);
      if (tvContractUnit == null) {
        break missingId;
      }

      id = R.id.tv_jobSalaryType;
      TextView tvJobSalaryType = rootView.findViewById(id);
      if (tvJobSalaryType == null) {
        break missingId;
      }

      id = R.id.tv_plantEndTime;
      TextView tvPlantEndTime = rootView.findViewById(id);
      if (tvPlantEndTime == null) {
        break missingId;
      }

      id = R.id.tv_plantStartTime;
      TextView tvPlantStartTime = rootView.findViewById(id);
      if (tvPlantStartTime == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_workerName;
      TextView tvWorkerName = rootView.findViewById(id);
      if (tvWorkerName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException, even after every lookup has succeeded.
      return new ActAddWorkerAppContractBinding((LinearLayout) rootView, ceContractRemarks,
          ceJobSalaryCriterion, etContract, etUnitPrice, gvGridview, huangpuHide,
          jobSalaryCriterionName, linContractPeriodType, linContractUnit, linJobSalaryType,
          linPlantEndTime, linPlantStartTime, linProject, binding_titlebar, tvContractPeriodType,
          tvContractUnit, tvJobSalaryType, tvPlantEndTime, tvPlantStartTime, tvProject,
          tvWorkerName);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // et_contract is absent, the break leaves id as R.id.et_contract, and the exception reads
    // "Missing required view with ID: " followed by a name of the form package:id/et_contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
