/*
 * Binds the views of the act_add_worker_contract layout, including three pairs of RadioButton
 * fields whose ids end in N and Y, to typed fields. Either inflate hands the inflated root to
 * bind, or a caller binds an existing root directly. bind looks up each required id under that
 * root in a fixed order and wraps the title bar in its own binding. It constructs the instance
 * only when all twenty views are present; otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollGridView;

/**
 * Each instance is immutable once built; callers change the views' state, not the references held
 * here.
 */
public final class ActAddWorkerContractBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ceJobSalaryCriterion;

  @NonNull
  public final EditText etContract;

  @NonNull
  public final NonScrollGridView gvGridview;

  @NonNull
  public final LinearLayout linContractPeriodType;

  @NonNull
  public final LinearLayout linEndTime;

  @NonNull
  public final LinearLayout linJobSalaryType;

  /**
   * This field is a RelativeLayout, not a LinearLayout like the other lin fields, so the layout
   * must declare that type under lin_plantStartTime or the typed lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout linPlantStartTime;

  @NonNull
  public final LinearLayout linStartTime;

  /**
   * The six radio buttons are held as separate fields. Nothing in this class groups them or tracks
   * which one is checked, so callers read each button's state themselves.
   */
  @NonNull
  public final RadioButton rbJoinEndowmentInsuranceN;

  @NonNull
  public final RadioButton rbJoinEndowmentInsuranceY;

  @NonNull
  public final RadioButton rbJoinMedicalInsuranceN;

  @NonNull
  public final RadioButton rbJoinMedicalInsuranceY;

  @NonNull
  public final RadioButton rbSignEasyContractN;

  @NonNull
  public final RadioButton rbSignEasyContractY;

  /**
   * A nested binding rather than a view, produced by passing the found title bar view to
   * TitlebarByBtntextviewBinding.bind.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvContractPeriodType;

  @NonNull
  public final TextView tvJobSalaryType;

  @NonNull
  public final TextView tvPlantEndTime;

  @NonNull
  public final TextView tvPlantStartTime;

  @NonNull
  public final TextView tvProject;

  /**
   * Private, so bind is the only route to an instance; it passes each argument only after a
   * non-null check.
   */
  private ActAddWorkerContractBinding(@NonNull LinearLayout rootView,
      @NonNull EditText ceJobSalaryCriterion, @NonNull EditText etContract,
      @NonNull NonScrollGridView gvGridview, @NonNull LinearLayout linContractPeriodType,
      @NonNull LinearLayout linEndTime, @NonNull LinearLayout linJobSalaryType,
      @NonNull RelativeLayout linPlantStartTime, @NonNull LinearLayout linStartTime,
      @NonNull RadioButton rbJoinEndowmentInsuranceN,
      @NonNull RadioButton rbJoinEndowmentInsuranceY,
      @NonNull RadioButton rbJoinMedicalInsuranceN, @NonNull RadioButton rbJoinMedicalInsuranceY,
      @NonNull RadioButton rbSignEasyContractN, @NonNull RadioButton rbSignEasyContractY,
      @NonNull TitlebarByBtntextviewBinding titlebar, @NonNull TextView tvContractPeriodType,
      @NonNull TextView tvJobSalaryType, @NonNull TextView tvPlantEndTime,
      @NonNull TextView tvPlantStartTime, @NonNull TextView tvProject) {
    this.rootView = rootView;
    this.ceJobSalaryCriterion = ceJobSalaryCriterion;
    this.etContract = etContract;
    this.gvGridview = gvGridview;
    this.linContractPeriodType = linContractPeriodType;
    this.linEndTime = linEndTime;
    this.linJobSalaryType = linJobSalaryType;
    this.linPlantStartTime = linPlantStartTime;
    this.linStartTime = linStartTime;
    this.rbJoinEndowmentInsuranceN = rbJoinEndowmentInsuranceN;
    this.rbJoinEndowmentInsuranceY = rbJoinEndowmentInsuranceY;
    this.rbJoinMedicalInsuranceN = rbJoinMedicalInsuranceN;
    this.rbJoinMedicalInsuranceY = rbJoinMedicalInsuranceY;
    this.rbSignEasyContractN = rbSignEasyContractN;
    this.rbSignEasyContractY = rbSignEasyContractY;
    this.titlebar = titlebar;
    this.tvContractPeriodType = tvContractPeriodType;
    this.tvJobSalaryType = tvJobSalaryType;
    this.tvPlantEndTime = tvPlantEndTime;
    this.tvPlantStartTime = tvPlantStartTime;
    this.tvProject = tvProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddWorkerContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddWorkerContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because attaching through the inflater would make it
    // return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.act_add_worker_contract, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddWorkerContractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup assigns id first, so the exception below can report which view was missing. A
    // view of the wrong class under any of these ids throws ClassCastException at its assignment
    // instead.
    missingId: {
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

      id = R.id.gv_gridview;
      NonScrollGridView gvGridview = rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.lin_contractPeriodType;
      LinearLayout linContractPeriodType = rootView.findViewById(id);
      if (linContractPeriodType == null) {
        break missingId;
      }

      id = R.id.lin_endTime;
      LinearLayout linEndTime = rootView.findViewById(id);
      if (linEndTime == null) {
        break missingId;
      }

      id = R.id.lin_jobSalaryType;
      LinearLayout linJobSalaryType = rootView.findViewById(id);
      if (linJobSalaryType == null) {
        break missingId;
      }

      id = R.id.lin_plantStartTime;
      // Looked up as a RelativeLayout, matching the field type despite the lin prefix.
      RelativeLayout linPlantStartTime = rootView.findViewById(id);
      if (linPlantStartTime == null) {
        break missingId;
      }

      id = R.id.lin_startTime;
      LinearLayout linStartTime = rootView.findViewById(id);
      if (linStartTime == null) {
        break missingId;
      }

      id = R.id.rb_joinEndowmentInsuranceN;
      RadioButton rbJoinEndowmentInsuranceN = rootView.findViewById(id);
      if (rbJoinEndowmentInsuranceN == null) {
        break missingId;
      }

      id = R.id.rb_joinEndowmentInsuranceY;
      RadioButton rbJoinEndowmentInsuranceY = rootView.findViewById(id);
      if (rbJoinEndowmentInsuranceY == null) {
        break missingId;
      }

      id = R.id.rb_joinMedicalInsuranceN;
      RadioButton rbJoinMedicalInsuranceN = rootView.findViewById(id);
      if (rbJoinMedicalInsuranceN == null) {
        break missingId;
      }

      id = R.id.rb_joinMedicalInsuranceY;
      RadioButton rbJoinMedicalInsuranceY = rootView.findViewById(id);
      if (rbJoinMedicalInsuranceY == null) {
        break missingId;
      }

      id = R.id.rb_signEasyContractN;
      RadioButton rbSignEasyContractN = rootView.findViewById(id);
      if (rbSignEasyContractN == null) {
        break missingId;
      }

      id = R.id.rb_signEasyContractY;
      RadioButton rbSignEasyContractY = rootView.findViewById(id);
      if (rbSignEasyContractY == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is built mid-sequence, before the last five lookups, and is discarded
      // if one of them fails.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_contractPeriodType;
      TextView tvContractPeriodType = rootView.findViewById(id);
      if (tvContractPeriodType == null) {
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

      // Reached only when all twenty lookups succeed. The cast then requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActAddWorkerContractBinding((LinearLayout) rootView, ceJobSalaryCriterion,
          etContract, gvGridview, linContractPeriodType, linEndTime, linJobSalaryType,
          linPlantStartTime, linStartTime, rbJoinEndowmentInsuranceN, rbJoinEndowmentInsuranceY,
          rbJoinMedicalInsuranceN, rbJoinMedicalInsuranceY, rbSignEasyContractN,
          rbSignEasyContractY, binding_titlebar, tvContractPeriodType, tvJobSalaryType,
          tvPlantEndTime, tvPlantStartTime, tvProject);
    }
    // getResourceName gives the full resource name for the message. For example, if
    // rb_signEasyContractY is missing, id holds R.id.rb_signEasyContractY when the block is left,
    // and the text names that id instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
