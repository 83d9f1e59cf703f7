/*
 * Maps the act_worker_detail_authority layout onto typed public fields: one ImageButton, two
 * ImageViews, many TextViews and many LinearLayouts. inflate builds the tree and calls bind. bind
 * looks up every id in a fixed order and stops at the first one that returns null, then reports
 * that id by resource name in a NullPointerException. A binding object exists only after every
 * lookup has succeeded, so its fields are never null. getRoot returns the top LinearLayout. Adding
 * a field means adding a constructor parameter, an assignment, a lookup block in bind and an
 * argument to the final constructor call.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWorkerDetailAuthorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageButton, so the view with id back_btn must be an ImageButton or a subclass.
   * Any other type fails inside bind with ClassCastException at the assignment, before the null
   * check.
   */
  @NonNull
  public final ImageButton backBtn;

  /**
   * This field and the next nine are typed TextView. A layout view of any TextView subclass passes
   * the lookup, but through these fields only TextView methods are reachable without a further
   * cast.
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
   * The two ImageView fields follow the same rule: the matching layout views must be ImageView or
   * a subclass.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  /**
   * The LinearLayout fields are used as containers, and their layout views must be LinearLayout or
   * a subclass. This holds for relEditCccardinfo as well, whatever its name suggests.
   */
  @NonNull
  public final LinearLayout linConfidential;

  @NonNull
  public final LinearLayout linDailyWages;

  @NonNull
  public final LinearLayout linPhotocount;

  @NonNull
  public final LinearLayout linPoliticalReview;

  @NonNull
  public final LinearLayout linSpecialWorkerJob;

  @NonNull
  public final LinearLayout linTrainrecord;

  @NonNull
  public final LinearLayout linWorkerOtherInfo;

  @NonNull
  public final LinearLayout linearlayoutPic;

  @NonNull
  public final LinearLayout relEditCccardinfo;

  /**
   * The tv fields and workerTypeText are also typed TextView and are bound by the same
   * one-lookup-per-id rule.
   */
  @NonNull
  public final TextView tvConfidential;

  @NonNull
  public final TextView tvDailyWages;

  @NonNull
  public final TextView tvPoliticalReview;

  @NonNull
  public final TextView tvRewardNegativeCommentCount;

  @NonNull
  public final TextView tvRewardTotalRPCount;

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
   * The five workerdetail_rel containers are the last views bind looks up, so a missing one is
   * only reported after every earlier view has been found.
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
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The parameter order must match the argument order in bind's constructor call exactly,
   * because many parameters share a type and a swap would still compile.
   */
  private ActWorkerDetailAuthorityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull TextView etBankUnNumber,
      @NonNull TextView etDetCcbranchName, @NonNull TextView etDetCcid, @NonNull TextView etDetCcname,
      @NonNull TextView etDetCcnum, @NonNull TextView etDetContract, @NonNull TextView etDetIdenum,
      @NonNull TextView etDetMinor, @NonNull TextView etDetName, @NonNull TextView etDetPhone,
      @NonNull ImageView ivHead, @NonNull ImageView ivSex, @NonNull LinearLayout linConfidential,
      @NonNull LinearLayout linDailyWages, @NonNull LinearLayout linPhotocount,
      @NonNull LinearLayout linPoliticalReview, @NonNull LinearLayout linSpecialWorkerJob,
      @NonNull LinearLayout linTrainrecord, @NonNull LinearLayout linWorkerOtherInfo,
      @NonNull LinearLayout linearlayoutPic, @NonNull LinearLayout relEditCccardinfo,
      @NonNull TextView tvConfidential, @NonNull TextView tvDailyWages,
      @NonNull TextView tvPoliticalReview, @NonNull TextView tvRewardNegativeCommentCount,
      @NonNull TextView tvRewardTotalRPCount, @NonNull TextView tvTrainComCount,
      @NonNull TextView tvTrainProRPCount, @NonNull TextView tvTrainTeamRPCount,
      @NonNull TextView tvWorkerdetailAllotproject, @NonNull TextView tvWorkerdetailBloodtype,
      @NonNull TextView tvWorkerdetailJobtype, @NonNull TextView tvWorkerdetailPhotocount,
      @NonNull TextView workerTypeText, @NonNull LinearLayout workerdetailRelAllotproject,
      @NonNull LinearLayout workerdetailRelBloodtype,
      @NonNull LinearLayout workerdetailRelRewardrecord,
      @NonNull LinearLayout workerdetailRelWorkjobtype,
      @NonNull LinearLayout workerdetailRelWorkphone) {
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
    this.linDailyWages = linDailyWages;
    this.linPhotocount = linPhotocount;
    this.linPoliticalReview = linPoliticalReview;
    this.linSpecialWorkerJob = linSpecialWorkerJob;
    this.linTrainrecord = linTrainrecord;
    this.linWorkerOtherInfo = linWorkerOtherInfo;
    this.linearlayoutPic = linearlayoutPic;
    this.relEditCccardinfo = relEditCccardinfo;
    this.tvConfidential = tvConfidential;
    this.tvDailyWages = tvDailyWages;
    this.tvPoliticalReview = tvPoliticalReview;
    this.tvRewardNegativeCommentCount = tvRewardNegativeCommentCount;
    this.tvRewardTotalRPCount = tvRewardTotalRPCount;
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
    // Returns the same LinearLayout that bind received, not a copy; every field refers to a view
    // inside this tree.
    return rootView;
  }

  @NonNull
  public static ActWorkerDetailAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerDetailAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_* attributes become LayoutParams suited to that parent
    // type, while false keeps the inflater from attaching it.
    View root = inflater.inflate(R.layout.act_worker_detail_authority, parent, false);
    if (attachToParent) {
      // Attached only after inflation succeeds. parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws even though the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActWorkerDetailAuthorityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id first and breaks out of this labelled block on null. Control therefore
    // reaches the error code only with id holding the first absent view, and reaches the return
    // only when all views were found.
    missingId: {
      // findViewById searches rootView and all its descendants. If an id occurs more than once in
      // the tree, whichever match it returns first is bound.
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // Resource ids are case sensitive, so the layout must declare et_bankUnNumber with this
      // exact casing; the same holds for lin_workerOtherInfo, tv_trainComCount and the other
      // mixed-case ids below.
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

      // From here the lookups switch from text and image views to LinearLayout containers, but the
      // break-on-null pattern is unchanged.
      id = R.id.lin_confidential;
      LinearLayout linConfidential = rootView.findViewById(id);
      if (linConfidential == null) {
        break missingId;
      }

      id = R.id.lin_daily_wages;
      LinearLayout linDailyWages = rootView.findViewById(id);
      if (linDailyWages == null) {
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

      // Looked up as a LinearLayout, so the layout must declare rel_edit_cccardinfo with a
      // LinearLayout type or subclass.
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

      id = R.id.tv_political_review;
      TextView tvPoliticalReview = rootView.findViewById(id);
      if (tvPoliticalReview == null) {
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

      // Example: if the layout lacked tv_trainComCount, every lookup from back_btn through
      // tv_reward_totalRPCount would succeed. id would then be R.id.tv_trainComCount when the null
      // check breaks, and the exception message would end in id/tv_trainComCount.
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

      // The id workerTypeText has no underscores, and the field name matches it as written.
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

      // This is the last lookup; passing its null check is the only path to the constructor call
      // below.
      id = R.id.workerdetail_rel_workphone;
      LinearLayout workerdetailRelWorkphone = rootView.findViewById(id);
      if (workerdetailRelWorkphone == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; a different root throws
      // ClassCastException after all child lookups have passed.
      return new ActWorkerDetailAuthorityBinding((LinearLayout) rootView, backBtn, etBankUnNumber,
          etDetCcbranchName, etDetCcid, etDetCcname, etDetCcnum, etDetContract, etDetIdenum,
          etDetMinor, etDetName, etDetPhone, ivHead, ivSex, linConfidential, linDailyWages,
          linPhotocount, linPoliticalReview, linSpecialWorkerJob, linTrainrecord, linWorkerOtherInfo,
          linearlayoutPic, relEditCccardinfo, tvConfidential, tvDailyWages, tvPoliticalReview,
          tvRewardNegativeCommentCount, tvRewardTotalRPCount, tvTrainComCount, tvTrainProRPCount,
          tvTrainTeamRPCount, tvWorkerdetailAllotproject, tvWorkerdetailBloodtype,
          tvWorkerdetailJobtype, tvWorkerdetailPhotocount, workerTypeText, workerdetailRelAllotproject,
          workerdetailRelBloodtype, workerdetailRelRewardrecord, workerdetailRelWorkjobtype,
          workerdetailRelWorkphone);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // package:type/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
