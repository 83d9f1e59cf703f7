/*
 * Holds typed references to the views of the act_worker_detail_new layout, so callers can use them
 * without doing their own lookups. Callers either call inflate, which inflates the layout and
 * hands the new root to bind, or call bind directly on a view hierarchy they already have. bind
 * finds each required view by id under the root, one after another, and then either passes all of
 * them to the private constructor or throws a NullPointerException naming the first id it could
 * not find. Once built, every field is final and non-null, and the root is reached through
 * getRoot.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Implements ViewBinding, whose one required method is getRoot; instances come only from bind,
 * because the constructor is private.
 */
public final class ActWorkerDetailNewBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.back_btn and typed ImageButton, so the view with that id must be an
   * ImageButton or a subclass of it.
   */
  @NonNull
  public final ImageButton backBtn;

  /**
   * The et_ fields up to etDetPhone are declared TextView, so the layout views behind them may be
   * a TextView or any subclass, such as EditText.
   */
  @NonNull
  public final TextView etBankUnNumber;

  @NonNull
  public final TextView etDetCcbranchName;

  @NonNull
  public final TextView etDetCcid;

  @NonNull
  public final TextView etDetCcname;

  @NonNull
  public final TextView etDetCcnum;

  @NonNull
  public final TextView etDetContract;

  @NonNull
  public final TextView etDetIdenum;

  @NonNull
  public final TextView etDetMinor;

  @NonNull
  public final TextView etDetName;

  @NonNull
  public final TextView etDetPhone;

  /**
   * ivHead and ivSex are the only fields typed ImageView; backBtn is the only field typed
   * ImageButton.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  /**
   * Most container fields are typed LinearLayout; the exceptions are relBankUnNumber, a
   * RelativeLayout, and svScrollview, a ScrollView.
   */
  @NonNull
  public final LinearLayout linConfidential;

  @NonNull
  public final LinearLayout linContracthuigong;

  @NonNull
  public final LinearLayout linDailyWages;

  @NonNull
  public final LinearLayout linHasBadMedicalHistory;

  @NonNull
  public final LinearLayout linHasBuyInsurance;

  @NonNull
  public final LinearLayout linIsAdmin;

  @NonNull
  public final LinearLayout linJobType;

  @NonNull
  public final LinearLayout linPhotocount;

  @NonNull
  public final LinearLayout linPoliticalReview;

  @NonNull
  public final LinearLayout linReplace;

  @NonNull
  public final LinearLayout linReportCount;

  @NonNull
  public final LinearLayout linSkill;

  @NonNull
  public final LinearLayout linSpecialWorkerJob;

  @NonNull
  public final LinearLayout linTrainrecord;

  @NonNull
  public final LinearLayout linWorkerOtherInfo;

  @NonNull
  public final LinearLayout linearlayoutPic;

  /**
   * The one RelativeLayout field; if the layout turns this container into another type, bind fails
   * with ClassCastException at this lookup.
   */
  @NonNull
  public final RelativeLayout relBankUnNumber;

  /**
   * Despite the rel prefix this field is typed LinearLayout, matching what bind assigns from
   * R.id.rel_edit_cccardinfo.
   */
  @NonNull
  public final LinearLayout relEditCccardinfo;

  /**
   * Always a descendant of the root, not the root itself, since the root is cast to LinearLayout
   * and a ScrollView is not one.
   */
  @NonNull
  public final ScrollView svScrollview;

  @NonNull
  public final TextView tvConfidential;

  @NonNull
  public final TextView tvDailyWages;

  @NonNull
  public final TextView tvHasBadMedicalHistory;

  @NonNull
  public final TextView tvHasBuyInsurance;

  @NonNull
  public final TextView tvIsAdmin;

  @NonNull
  public final TextView tvJobType;

  @NonNull
  public final TextView tvNoworkermessage;

  @NonNull
  public final TextView tvPoliticalReview;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvReportCount;

  @NonNull
  public final TextView tvRewardNegativeCommentCount;

  @NonNull
  public final TextView tvRewardTotalRPCount;

  @NonNull
  public final TextView tvSkill;

  @NonNull
  public final TextView tvTrainComCount;

  @NonNull
  public final TextView tvTrainProRPCount;

  @NonNull
  public final TextView tvTrainTeamRPCount;

  @NonNull
  public final TextView tvWorkerdetailAllotproject;

  @NonNull
  public final TextView tvWorkerdetailBloodtype;

  @NonNull
  public final TextView tvWorkerdetailJobtype;

  @NonNull
  public final TextView tvWorkerdetailPhotocount;

  @NonNull
  public final TextView workerTypeText;

  /**
   * The five workerdetailRel fields are typed LinearLayout, although their ids contain rel.
   */
  @NonNull
  public final LinearLayout workerdetailRelAllotproject;

  @NonNull
  public final LinearLayout workerdetailRelBloodtype;

  @NonNull
  public final LinearLayout workerdetailRelRewardrecord;

  @NonNull
  public final LinearLayout workerdetailRelWorkjobtype;

  @NonNull
  public final LinearLayout workerdetailRelWorkphone;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores each reference.
   */
  private ActWorkerDetailNewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull TextView etBankUnNumber, @NonNull TextView etDetCcbranchName,
      @NonNull TextView etDetCcid, @NonNull TextView etDetCcname, @NonNull TextView etDetCcnum,
      @NonNull TextView etDetContract, @NonNull TextView etDetIdenum, @NonNull TextView etDetMinor,
      @NonNull TextView etDetName, @NonNull TextView etDetPhone, @NonNull ImageView ivHead,
      @NonNull ImageView ivSex, @NonNull LinearLayout linConfidential,
      @NonNull LinearLayout linContracthuigong, @NonNull LinearLayout linDailyWages,
      @NonNull LinearLayout linHasBadMedicalHistory, @NonNull LinearLayout linHasBuyInsurance,
      @NonNull LinearLayout linIsAdmin, @NonNull LinearLayout linJobType,
      @NonNull LinearLayout linPhotocount, @NonNull LinearLayout linPoliticalReview,
      @NonNull LinearLayout linReplace, @NonNull LinearLayout linReportCount,
      @NonNull LinearLayout linSkill, @NonNull LinearLayout linSpecialWorkerJob,
      @NonNull LinearLayout linTrainrecord, @NonNull LinearLayout linWorkerOtherInfo,
      @NonNull LinearLayout linearlayoutPic, @NonNull RelativeLayout relBankUnNumber,
      @NonNull LinearLayout relEditCccardinfo, @NonNull ScrollView svScrollview,
      @NonNull TextView tvConfidential, @NonNull TextView tvDailyWages,
      @NonNull TextView tvHasBadMedicalHistory, @NonNull TextView tvHasBuyInsurance,
      @NonNull TextView tvIsAdmin, @NonNull TextView tvJobType,
      @NonNull TextView tvNoworkermessage, @NonNull TextView tvPoliticalReview,
      @NonNull TextView tvReplace, @NonNull TextView tvReportCount,
      @NonNull TextView tvRewardNegativeCommentCount, @NonNull TextView tvRewardTotalRPCount,
      @NonNull TextView tvSkill, @NonNull TextView tvTrainComCount,
      @NonNull TextView tvTrainProRPCount, @NonNull TextView tvTrainTeamRPCount,
      @NonNull TextView tvWorkerdetailAllotproject, @NonNull TextView tvWorkerdetailBloodtype,
      @NonNull TextView tvWorkerdetailJobtype, @NonNull TextView tvWorkerdetailPhotocount,
      @NonNull TextView workerTypeText, @NonNull LinearLayout workerdetailRelAllotproject,
      @NonNull LinearLayout workerdetailRelBloodtype,
      @NonNull LinearLayout workerdetailRelRewardrecord,
      @NonNull LinearLayout workerdetailRelWorkjobtype,
      @NonNull LinearLayout workerdetailRelWorkphone) {
    // Only assignments follow, and no view is read or changed, so building a binding leaves the
    // hierarchy exactly as bind found it.
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.etBankUnNumber = etBankUnNumber;
    this.etDetCcbranchName = etDetCcbranchName;
    this.etDetCcid = etDetCcid;
    this.etDetCcname = etDetCcname;
    this.etDetCcnum = etDetCcnum;
    this.etDetContract = etDetContract;
    this.etDetIdenum = etDetIdenum;
    this.etDetMinor = etDetMinor;
    this.etDetName = etDetName;
    this.etDetPhone = etDetPhone;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.linConfidential = linConfidential;
    this.linContracthuigong = linContracthuigong;
    this.linDailyWages = linDailyWages;
    this.linHasBadMedicalHistory = linHasBadMedicalHistory;
    this.linHasBuyInsurance = linHasBuyInsurance;
    this.linIsAdmin = linIsAdmin;
    this.linJobType = linJobType;
    this.linPhotocount = linPhotocount;
    this.linPoliticalReview = linPoliticalReview;
    this.linReplace = linReplace;
    this.linReportCount = linReportCount;
    this.linSkill = linSkill;
    this.linSpecialWorkerJob = linSpecialWorkerJob;
    this.linTrainrecord = linTrainrecord;
    this.linWorkerOtherInfo = linWorkerOtherInfo;
    this.linearlayoutPic = linearlayoutPic;
    this.relBankUnNumber = relBankUnNumber;
    this.relEditCccardinfo = relEditCccardinfo;
    this.svScrollview = svScrollview;
    this.tvConfidential = tvConfidential;
    this.tvDailyWages = tvDailyWages;
    this.tvHasBadMedicalHistory = tvHasBadMedicalHistory;
    this.tvHasBuyInsurance = tvHasBuyInsurance;
    this.tvIsAdmin = tvIsAdmin;
    this.tvJobType = tvJobType;
    this.tvNoworkermessage = tvNoworkermessage;
    this.tvPoliticalReview = tvPoliticalReview;
    this.tvReplace = tvReplace;
    this.tvReportCount = tvReportCount;
    this.tvRewardNegativeCommentCount = tvRewardNegativeCommentCount;
    this.tvRewardTotalRPCount = tvRewardTotalRPCount;
    this.tvSkill = tvSkill;
    this.tvTrainComCount = tvTrainComCount;
    this.tvTrainProRPCount = tvTrainProRPCount;
    this.tvTrainTeamRPCount = tvTrainTeamRPCount;
    this.tvWorkerdetailAllotproject = tvWorkerdetailAllotproject;
    this.tvWorkerdetailBloodtype = tvWorkerdetailBloodtype;
    this.tvWorkerdetailJobtype = tvWorkerdetailJobtype;
    this.tvWorkerdetailPhotocount = tvWorkerdetailPhotocount;
    this.workerTypeText = workerTypeText;
    this.workerdetailRelAllotproject = workerdetailRelAllotproject;
    this.workerdetailRelBloodtype = workerdetailRelBloodtype;
    this.workerdetailRelRewardrecord = workerdetailRelRewardrecord;
    this.workerdetailRelWorkjobtype = workerdetailRelWorkjobtype;
    this.workerdetailRelWorkphone = workerdetailRelWorkphone;
  }

  /**
   * Returns the LinearLayout handed to bind, narrowing ViewBinding.getRoot, which is declared to
   * return View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere, and the layout parameters in
   * the root element of the layout file are not applied until the caller places the view.
   */
  @NonNull
  public static ActWorkerDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false is the only combination that never touches a parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when attachToParent is true,
   * parent.addView is called directly, so a null parent throws NullPointerException.
   */
  @NonNull
  public static ActWorkerDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false even when attaching, because LayoutInflater returns the parent
    // rather than the inflated view when it attaches, and bind needs the inflated root. Passing
    // parent still lets the root get layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.act_worker_detail_new, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after the parent's existing children.
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws after addView has already run, so with
    // attachToParent true the root stays attached to parent.
    return bind(root);
  }

  /**
   * Each lookup calls findViewById on rootView, which checks rootView itself and all of its
   * descendants, so the required views may sit at any depth.
   */
  @NonNull
  public static ActWorkerDetailNewBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was not found; it
    // is declared outside the block so the code after the block can read it.
    int id;
    // The labeled block gives a single failure exit: each missing view breaks out of it and skips
    // the constructor call, while full success returns from inside it.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both back_btn and iv_head are
      // absent, the message names back_btn.
      id = R.id.back_btn;
      // findViewById infers its return type from the variable, so a view with this id but an
      // unrelated type fails with ClassCastException here, not with the missing-view error.
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.et_bankUnNumber;
      TextView etBankUnNumber = rootView.findViewById(id);
      if (etBankUnNumber == null) {
        break missingId;
      }

      id = R.id.et_det_ccbranchName;
      TextView etDetCcbranchName = rootView.findViewById(id);
      if (etDetCcbranchName == null) {
        break missingId;
      }

      id = R.id.et_det_ccid;
      TextView etDetCcid = rootView.findViewById(id);
      if (etDetCcid == null) {
        break missingId;
      }

      id = R.id.et_det_ccname;
      TextView etDetCcname = rootView.findViewById(id);
      if (etDetCcname == null) {
        break missingId;
      }

      id = R.id.et_det_ccnum;
      TextView etDetCcnum = rootView.findViewById(id);
      if (etDetCcnum == null) {
        break missingId;
      }

      id = R.id.et_det_contract;
      TextView etDetContract = rootView.findViewById(id);
      if (etDetContract == null) {
        break missingId;
      }

      id = R.id.et_det_idenum;
      TextView etDetIdenum = rootView.findViewById(id);
      if (etDetIdenum == null) {
        break missingId;
      }

      id = R.id.et_det_minor;
      TextView etDetMinor = rootView.findViewById(id);
      if (etDetMinor == null) {
        break missingId;
      }

      id = R.id.et_det_name;
      TextView etDetName = rootView.findViewById(id);
      if (etDetName == null) {
        break missingId;
      }

      id = R.id.et_det_phone;
      TextView etDetPhone = rootView.findViewById(id);
      if (etDetPhone == null) {
        break missingId;
      }

      // The image views are looked up as ImageView, so an ImageButton or another subclass under
      // these ids would also be accepted.
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.lin_confidential;
      LinearLayout linConfidential = rootView.findViewById(id);
      if (linConfidential == null) {
        break missingId;
      }

      id = R.id.lin_contracthuigong;
      LinearLayout linContracthuigong = rootView.findViewById(id);
      if (linContracthuigong == null) {
        break missingId;
      }

      id = R.id.lin_daily_wages;
      LinearLayout linDailyWages = rootView.findViewById(id);
      if (linDailyWages == null) {
        break missingId;
      }

      id = R.id.lin_hasBadMedicalHistory;
      LinearLayout linHasBadMedicalHistory = rootView.findViewById(id);
      if (linHasBadMedicalHistory == null) {
        break missingId;
      }

      id = R.id.lin_hasBuyInsurance;
      LinearLayout linHasBuyInsurance = rootView.findViewById(id);
      if (linHasBuyInsurance == null) {
        break missingId;
      }

      id = R.id.lin_isAdmin;
      LinearLayout linIsAdmin = rootView.findViewById(id);
      if (linIsAdmin == null) {
        break missingId;
      }

      id = R.id.lin_jobType;
      LinearLayout linJobType = rootView.findViewById(id);
      if (linJobType == null) {
        break missingId;
      }

      id = R.id.lin_photocount;
      LinearLayout linPhotocount = rootView.findViewById(id);
      if (linPhotocount == null) {
        break missingId;
      }

      id = R.id.lin_political_review;
      LinearLayout linPoliticalReview = rootView.findViewById(id);
      if (linPoliticalReview == null) {
        break missingId;
      }

      id = R.id.lin_replace;
      LinearLayout linReplace = rootView.findViewById(id);
      if (linReplace == null) {
        break missingId;
      }

      id = R.id.lin_reportCount;
      LinearLayout linReportCount = rootView.findViewById(id);
      if (linReportCount == null) {
        break missingId;
      }

      id = R.id.lin_skill;
      LinearLayout linSkill = rootView.findViewById(id);
      if (linSkill == null) {
        break missingId;
      }

      id = R.id.lin_special_worker_job;
      LinearLayout linSpecialWorkerJob = rootView.findViewById(id);
      if (linSpecialWorkerJob == null) {
        break missingId;
      }

      id = R.id.lin_trainrecord;
      LinearLayout linTrainrecord = rootView.findViewById(id);
      if (linTrainrecord == null) {
        break missingId;
      }

      id = R.id.lin_workerOtherInfo;
      LinearLayout linWorkerOtherInfo = rootView.findViewById(id);
      if (linWorkerOtherInfo == null) {
        break missingId;
      }

      id = R.id.linearlayout_pic;
      LinearLayout linearlayoutPic = rootView.findViewById(id);
      if (linearlayoutPic == null) {
        break missingId;
      }

      // The only lookup typed RelativeLayout; the view under this id must be a RelativeLayout or a
      // subclass of it.
      id = R.id.rel_bankUnNumber;
      RelativeLayout relBankUnNumber = rootView.findViewById(id);
      if (relBankUnNumber == null) {
        break missingId;
      }

      id = R.id.rel_edit_cccardinfo;
      LinearLayout relEditCccardinfo = rootView.findViewById(id);
      if (relEditCccardinfo == null) {
        break missingId;
      }

      id = R.id.sv_scrollview;
      ScrollView svScrollview = rootView.findViewById(id);
      if (svScrollview == null) {
        break missingId;
      }

      id = R.id.tv_confidential;
      TextView tvConfidential = rootView.findViewById(id);
      if (tvConfidential == null) {
        break missingId;
      }

      id = R.id.tv_daily_wages;
      TextView tvDailyWages = rootView.findViewById(id);
      if (tvDailyWages == null) {
        break missingId;
      }

      id = R.id.tv_hasBadMedicalHistory;
      TextView tvHasBadMedicalHistory = rootView.findViewById(id);
      if (tvHasBadMedicalHistory == null) {
        break missingId;
      }

      id = R.id.tv_hasBuyInsurance;
      TextView tvHasBuyInsurance = rootView.findViewById(id);
      if (tvHasBuyInsurance == null) {
        break missingId;
      }

      id = R.id.tv_isAdmin;
      TextView tvIsAdmin = rootView.findViewById(id);
      if (tvIsAdmin == null) {
        break missingId;
      }

      id = R.id.tv_jobType;
      TextView tvJobType = rootView.findViewById(id);
      if (tvJobType == null) {
        break missingId;
      }

      id = R.id.tv_noworkermessage;
      TextView tvNoworkermessage = rootView.findViewById(id);
      if (tvNoworkermessage == null) {
        break missingId;
      }

      id = R.id.tv_political_review;
      TextView tvPoliticalReview = rootView.findViewById(id);
      if (tvPoliticalReview == null) {
        break missingId;
      }

      id = R.id.tv_replace;
      TextView tvReplace = rootView.findViewById(id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.tv_reportCount;
      TextView tvReportCount = rootView.findViewById(id);
      if (tvReportCount == null) {
        break missingId;
      }

      id = R.id.tv_reward_negativeCommentCount;
      TextView tvRewardNegativeCommentCount = rootView.findViewById(id);
      if (tvRewardNegativeCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_reward_totalRPCount;
      TextView tvRewardTotalRPCount = rootView.findViewById(id);
      if (tvRewardTotalRPCount == null) {
        break missingId;
      }

      id = R.id.tv_skill;
      TextView tvSkill = rootView.findViewById(id);
      if (tvSkill == null) {
        break missingId;
      }

      id = R.id.tv_trainComCount;
      TextView tvTrainComCount = rootView.findViewById(id);
      if (tvTrainComCount == null) {
        break missingId;
      }

      id = R.id.tv_trainProRPCount;
      TextView tvTrainProRPCount = rootView.findViewById(id);
      if (tvTrainProRPCount == null) {
        break missingId;
      }

      id = R.id.tv_trainTeamRPCount;
      TextView tvTrainTeamRPCount = rootView.findViewById(id);
      if (tvTrainTeamRPCount == null) {
        break missingId;
      }

      id = R.id.tv_workerdetail_allotproject;
      TextView tvWorkerdetailAllotproject = rootView.findViewById(id);
      if (tvWorkerdetailAllotproject == null) {
        break missingId;
      }

      id = R.id.tv_workerdetail_bloodtype;
      TextView tvWorkerdetailBloodtype = rootView.findViewById(id);
      if (tvWorkerdetailBloodtype == null) {
        break missingId;
      }

      id = R.id.tv_workerdetail_jobtype;
      TextView tvWorkerdetailJobtype = rootView.findViewById(id);
      if (tvWorkerdetailJobtype == null) {
        break missingId;
      }

      id = R.id.tv_workerdetail_photocount;
      TextView tvWorkerdetailPhotocount = rootView.findViewById(id);
      if (tvWorkerdetailPhotocount == null) {
        break missingId;
      }

      id = R.id.workerTypeText;
      TextView workerTypeText = rootView.findViewById(id);
      if (workerTypeText == null) {
        break missingId;
      }

      id = R.id.workerdetail_rel_allotproject;
      LinearLayout workerdetailRelAllotproject = rootView.findViewById(id);
      if (workerdetailRelAllotproject == null) {
        break missingId;
      }

      id = R.id.workerdetail_rel_bloodtype;
      LinearLayout workerdetailRelBloodtype = rootView.findViewById(id);
      if (workerdetailRelBloodtype == null) {
        break missingId;
      }

      id = R.id.workerdetail_rel_rewardrecord;
      LinearLayout workerdetailRelRewardrecord = rootView.findViewById(id);
      if (workerdetailRelRewardrecord == null) {
        break missingId;
      }

      id = R.id.workerdetail_rel_workjobtype;
      LinearLayout workerdetailRelWorkjobtype = rootView.findViewById(id);
      if (workerdetailRelWorkjobtype == null) {
        break missingId;
      }

      // Last of the 58 lookups; reaching the return below means every required view was found.
      id = R.id.workerdetail_rel_workphone;
      LinearLayout workerdetailRelWorkphone = rootView.findViewById(id);
      if (workerdetailRelWorkphone == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups succeed, so a root that is not a
      // LinearLayout but also lacks an id reports the missing id rather than a ClassCastException.
      return new ActWorkerDetailNewBinding((LinearLayout) rootView, backBtn, etBankUnNumber,
          etDetCcbranchName, etDetCcid, etDetCcname, etDetCcnum, etDetContract, etDetIdenum,
          etDetMinor, etDetName, etDetPhone, ivHead, ivSex, linConfidential, linContracthuigong,
          linDailyWages, linHasBadMedicalHistory, linHasBuyInsurance, linIsAdmin, linJobType,
          linPhotocount, linPoliticalReview, linReplace, linReportCount, linSkill,
          linSpecialWorkerJob, linTrainrecord, linWorkerOtherInfo, linearlayoutPic, relBankUnNumber,
          relEditCccardinfo, svScrollview, tvConfidential, tvDailyWages, tvHasBadMedicalHistory,
          tvHasBuyInsurance, tvIsAdmin, tvJobType, tvNoworkermessage, tvPoliticalReview, tvReplace,
          tvReportCount, tvRewardNegativeCommentCount, tvRewardTotalRPCount, tvSkill,
          tvTrainComCount, tvTrainProRPCount, tvTrainTeamRPCount, tvWorkerdetailAllotproject,
          tvWorkerdetailBloodtype, tvWorkerdetailJobtype, tvWorkerdetailPhotocount, workerTypeText,
          workerdetailRelAllotproject, workerdetailRelBloodtype, workerdetailRelRewardrecord,
          workerdetailRelWorkjobtype, workerdetailRelWorkphone);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.miretor.gomeet:id/back_btn" when back_btn is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind; the message is the
    // fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
