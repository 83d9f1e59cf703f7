/*
 * Binds the act_worker_bycompany_detail_new layout to typed fields. inflate() builds the view
 * tree, optionally adds it to a parent, and passes the root to bind(). bind() looks up each child
 * view by id in the order the fields are declared. It stops at the first id that returns null and
 * reports that id's resource name in a NullPointerException; otherwise it hands every view to the
 * private constructor. Callers then read the public final fields directly, and getRoot() returns
 * the root the instance was built from. Nothing is stored outside the instance, so each bind()
 * call makes an independent wrapper over the views it is given.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Holds one reference per bound view. All fields are final and set only by the constructor, so
 * after bind() returns none of them is null. They keep pointing at the same view objects, so views
 * added or replaced in the tree afterwards are not reflected here.
 */
public final class ActWorkerBycompanyDetailNewBinding implements ViewBinding {
  /**
   * The root passed to bind(), kept private and exposed only through getRoot(); the cast in bind()
   * fixes its type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton. findViewById casts to the declared variable type in bind(), so a view of
   * another type under back_btn fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final ImageButton backBtn;

  /**
   * Every et-prefixed field is declared as TextView. The layout may therefore place a TextView or
   * any subclass under these ids, and callers get only TextView methods without casting further.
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

  /**
   * 合同编号
   */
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
   * ivHead and ivSex are the only ImageView fields; both must exist under iv_head and iv_sex for
   * bind() to succeed.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  /**
   * The lin-prefixed fields are plain LinearLayout containers. bind() requires every one of them,
   * so removing any from the layout makes bind() throw for the whole screen rather than just
   * leaving that field unset.
   */
  @NonNull
  public final LinearLayout linConfidential;

  @NonNull
  public final LinearLayout linContracthuigong;

  @NonNull
  public final LinearLayout linDailyWages;

  @NonNull
  public final LinearLayout linIsAdmin;

  @NonNull
  public final LinearLayout linPhotocount;

  @NonNull
  public final LinearLayout linPoliticalReview;

  @NonNull
  public final LinearLayout linReportCount;

  @NonNull
  public final LinearLayout linSpecialWorkerJob;

  @NonNull
  public final LinearLayout linTrainrecord;

  @NonNull
  public final LinearLayout linWorkerOtherInfo;

  @NonNull
  public final LinearLayout linearlayoutPic;

  /**
   * The only RelativeLayout field; every other container here is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout relBankUnNumber;

  /**
   * Declared as LinearLayout despite its rel prefix, so the layout must keep a LinearLayout or
   * subclass under rel_edit_cccardinfo. bind() checks the type, not the name.
   */
  @NonNull
  public final LinearLayout relEditCccardinfo;

  /**
   * The tv-prefixed fields are TextViews looked up by ids that keep the layout's mixed casing,
   * such as tv_reward_totalRPCount. Renaming an id in the layout renames the R.id constant, and
   * the lookups in bind() must follow.
   */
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

  /**
   * Its id is workerTypeText with no prefix, so the field name equals the id; like all the others
   * it is mandatory for bind().
   */
  @NonNull
  public final TextView workerTypeText;

  /**
   * The workerdetailRel-prefixed fields are LinearLayouts even though their ids contain rel;
   * bind() looks them up last.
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
   * Private, so the only way to get an instance is bind() or the inflate() overloads that call it.
   * Parameters arrive in the same order as the lookups in bind().
   */
  private ActWorkerBycompanyDetailNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull TextView etBankUnNumber,
      @NonNull TextView etDetCcbranchName, @NonNull TextView etDetCcid,
      @NonNull TextView etDetCcname, @NonNull TextView etDetCcnum, @NonNull TextView etDetContract,
      @NonNull TextView etDetIdenum, @NonNull TextView etDetMinor, @NonNull TextView etDetName,
      @NonNull TextView etDetPhone, @NonNull ImageView ivHead, @NonNull ImageView ivSex,
      @NonNull LinearLayout linConfidential, @NonNull LinearLayout linContracthuigong,
      @NonNull LinearLayout linDailyWages, @NonNull LinearLayout linIsAdmin,
      @NonNull LinearLayout linPhotocount, @NonNull LinearLayout linPoliticalReview,
      @NonNull LinearLayout linReportCount, @NonNull LinearLayout linSpecialWorkerJob,
      @NonNull LinearLayout linTrainrecord, @NonNull LinearLayout linWorkerOtherInfo,
      @NonNull LinearLayout linearlayoutPic, @NonNull RelativeLayout relBankUnNumber,
      @NonNull LinearLayout relEditCccardinfo, @NonNull TextView tvConfidential,
      @NonNull TextView tvDailyWages, @NonNull TextView tvHasBadMedicalHistory,
      @NonNull TextView tvHasBuyInsurance, @NonNull TextView tvIsAdmin, @NonNull TextView tvJobType,
      @NonNull TextView tvNoworkermessage, @NonNull TextView tvPoliticalReview,
      @NonNull TextView tvReplace, @NonNull TextView tvReportCount,
      @NonNull TextView tvRewardNegativeCommentCount, @NonNull TextView tvRewardTotalRPCount,
      @NonNull TextView tvSkill, @NonNull TextView tvTrainComCount,
      @NonNull TextView tvTrainProRPCount, @NonNull TextView tvTrainTeamRPCount,
      @NonNull TextView tvWorkerdetailAllotproject, @NonNull TextView tvWorkerdetailBloodtype,
      @NonNull TextView tvWorkerdetailJobtype, @NonNull TextView tvWorkerdetailPhotocount,
      @NonNull TextView workerTypeText, @NonNull LinearLayout workerdetailRelAllotproject,
      @NonNull LinearLayout workerdetailRelBloodtype, @NonNull LinearLayout workerdetailRelRewardrecord,
      @NonNull LinearLayout workerdetailRelWorkjobtype, @NonNull LinearLayout workerdetailRelWorkphone) {
    // Plain assignments with no checks. The non-null guarantee comes entirely from bind() having
    // rejected any null lookup before calling here.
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
    this.linIsAdmin = linIsAdmin;
    this.linPhotocount = linPhotocount;
    this.linPoliticalReview = linPoliticalReview;
    this.linReportCount = linReportCount;
    this.linSpecialWorkerJob = linSpecialWorkerJob;
    this.linTrainrecord = linTrainrecord;
    this.linWorkerOtherInfo = linWorkerOtherInfo;
    this.linearlayoutPic = linearlayoutPic;
    this.relBankUnNumber = relBankUnNumber;
    this.relEditCccardinfo = relEditCccardinfo;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object on every call. All the child fields are descendants of it,
    // found under it by bind().
    return rootView;
  }

  @NonNull
  public static ActWorkerBycompanyDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching: the tree gets no parent layout params, and the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerBycompanyDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params suited to it. Passing false also
    // makes inflate() return the new root rather than the parent, which is what bind() needs.
    View root = inflater.inflate(R.layout.act_worker_bycompany_detail_new, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and parent null, the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws while the root is already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActWorkerBycompanyDetailNewBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. After a break it still holds the failing id, which
    // is what the error message reports.
    int id;
    // Labeled block used as a single exit for all failed lookups. A null result breaks here,
    // skipping the constructor call, and control falls through to the exception after the block.
    missingId: {
      // Lookups run in field order and stop at the first missing view. If back_btn and tv_skill
      // are both absent, only back_btn is reported, and fixing it reveals the next one on the
      // following run.
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match. If an id
      // appears twice in the layout, the first one in the tree is bound.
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

      id = R.id.lin_isAdmin;
      LinearLayout linIsAdmin = rootView.findViewById(id);
      if (linIsAdmin == null) {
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

      id = R.id.lin_reportCount;
      LinearLayout linReportCount = rootView.findViewById(id);
      if (linReportCount == null) {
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

      id = R.id.rel_bankUnNumber;
      // A view of the wrong type here throws ClassCastException straight out of bind(), bypassing
      // the labeled block, so that message will not name the id.
      RelativeLayout relBankUnNumber = rootView.findViewById(id);
      if (relBankUnNumber == null) {
        break missingId;
      }

      id = R.id.rel_edit_cccardinfo;
      LinearLayout relEditCccardinfo = rootView.findViewById(id);
      if (relEditCccardinfo == null) {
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

      // Last lookup; reaching the constructor call below means every id was found.
      id = R.id.workerdetail_rel_workphone;
      LinearLayout workerdetailRelWorkphone = rootView.findViewById(id);
      if (workerdetailRelWorkphone == null) {
        break missingId;
      }

      // Arguments are passed positionally in constructor order. Most share the TextView or
      // LinearLayout type, so a reordering here would still compile and would silently bind views
      // to the wrong fields.
      return new ActWorkerBycompanyDetailNewBinding((LinearLayout) rootView, backBtn,
          etBankUnNumber, etDetCcbranchName, etDetCcid, etDetCcname, etDetCcnum, etDetContract,
          etDetIdenum, etDetMinor, etDetName, etDetPhone, ivHead, ivSex, linConfidential,
          linContracthuigong, linDailyWages, linIsAdmin, linPhotocount, linPoliticalReview,
          linReportCount, linSpecialWorkerJob, linTrainrecord, linWorkerOtherInfo, linearlayoutPic,
          relBankUnNumber, relEditCccardinfo, tvConfidential, tvDailyWages, tvHasBadMedicalHistory,
          tvHasBuyInsurance, tvIsAdmin, tvJobType, tvNoworkermessage, tvPoliticalReview, tvReplace,
          tvReportCount, tvRewardNegativeCommentCount, tvRewardTotalRPCount, tvSkill, tvTrainComCount,
          tvTrainProRPCount, tvTrainTeamRPCount, tvWorkerdetailAllotproject, tvWorkerdetailBloodtype,
          tvWorkerdetailJobtype, tvWorkerdetailPhotocount, workerTypeText,
          workerdetailRelAllotproject, workerdetailRelBloodtype, workerdetailRelRewardrecord,
          workerdetailRelWorkjobtype, workerdetailRelWorkphone);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example,
    // R.id.tv_skill yields a string ending in id/tv_skill. It throws Resources.NotFoundException
    // if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it. The message reads
    // like "Missing required view with ID: ...:id/tv_skill".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
