package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding class for the layout {@code act_scanshowworker_detail.xml}.
 */
public final class ActScanshowworkerDetailBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field for the layout resource {@code et_det_branchName}.
     */
    @NonNull
    public final TextView etDetBranchName;

    /**
     * The field for the layout resource {@code et_det_ccid}.
     */
    @NonNull
    public final TextView etDetCcid;

    /**
     * The field for the layout resource {@code et_det_ccname}.
     */
    @NonNull
    public final TextView etDetCcname;

    /**
     * The field for the layout resource {@code et_det_ccnum}.
     */
    @NonNull
    public final TextView etDetCcnum;

    /**
     * The field for the layout resource {@code et_det_contract}.
     */
    @NonNull
    public final TextView etDetContract;

    /**
     * The field for the layout resource {@code et_det_idenum}.
     */
    @NonNull
    public final TextView etDetIdenum;

    /**
     * The field for the layout resource {@code et_det_minor}.
     */
    @NonNull
    public final TextView etDetMinor;

    /**
     * The field for the layout resource {@code et_det_name}.
     */
    @NonNull
    public final TextView etDetName;

    /**
     * The field for the layout resource {@code et_det_phone}.
     */
    @NonNull
    public final TextView etDetPhone;

    /**
     * The field for the layout resource {@code et_det_sex}.
     */
    @NonNull
    public final TextView etDetSex;

    /**
     * The field for the layout resource {@code et_det_teamleadername}.
     */
    @NonNull
    public final TextView etDetTeamleadername;

    /**
     * The field for the layout resource {@code iv_head}.
     */
    @NonNull
    public final ImageView ivHead;

    /**
     * The field for the layout resource {@code ll_det_previous}.
     */
    @NonNull
    public final LinearLayout llDetPrevious;

    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final TextView tvWorkerdetailBloodtype;

    @NonNull
    public final TextView tvWorkerdetailJobtype;

    /**
     * Only bind calls this, and only after it has found every view, so none of the public fields
     * is ever null.
     */
    private ActScanshowworkerDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView etDetBranchName, @NonNull TextView etDetCcid,
            @NonNull TextView etDetCcname, @NonNull TextView etDetCcnum,
            @NonNull TextView etDetContract, @NonNull TextView etDetIdenum,
            @NonNull TextView etDetMinor, @NonNull TextView etDetName,
            @NonNull TextView etDetPhone, @NonNull TextView etDetSex,
            @NonNull TextView etDetTeamleadername, @NonNull ImageView ivHead,
            @NonNull LinearLayout llDetPrevious, @NonNull TitlebarBinding titlebar,
            @NonNull TextView tvWorkerdetailBloodtype, @NonNull TextView tvWorkerdetailJobtype) {
        this.rootView = rootView;
        this.etDetBranchName = etDetBranchName;
        this.etDetCcid = etDetCcid;
        this.etDetCcname = etDetCcname;
        this.etDetCcnum = etDetCcnum;
        this.etDetContract = etDetContract;
        this.etDetIdenum = etDetIdenum;
        this.etDetMinor = etDetMinor;
        this.etDetName = etDetName;
        this.etDetPhone = etDetPhone;
        this.etDetSex = etDetSex;
        this.etDetTeamleadername = etDetTeamleadername;
        this.ivHead = ivHead;
        this.llDetPrevious = llDetPrevious;
        this.titlebar = titlebar;
        this.tvWorkerdetailBloodtype = tvWorkerdetailBloodtype;
        this.tvWorkerdetailJobtype = tvWorkerdetailJobtype;
    }

    /**
     * Returns the view bind received; the cast in bind means it is always a LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and its layout_* attributes have no
     * parent to apply to.
     */
    @NonNull
    public static ActScanshowworkerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because the root is added to it
     * directly. The root is added before bind runs, so a failing bind leaves it attached to
     * parent.
     */
    @NonNull
    public static ActScanshowworkerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root, using parent only for
        // layout params. With true it would return parent, and bind would cast and search that
        // instead.
        View root = inflater.inflate(R.layout.act_scanshowworker_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup includes rootView itself as well as its descendants. Views are checked in field
     * order, so when several are absent the earliest in that order is the one reported.
     */
    @NonNull
    public static ActScanshowworkerDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.et_det_branchName;
            TextView etDetBranchName = rootView.findViewById(id);
            if (etDetBranchName == null) {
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

            id = R.id.et_det_sex;
            TextView etDetSex = rootView.findViewById(id);
            if (etDetSex == null) {
                break missingId;
            }

            id = R.id.et_det_teamleadername;
            TextView etDetTeamleadername = rootView.findViewById(id);
            if (etDetTeamleadername == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ll_det_previous;
            LinearLayout llDetPrevious = rootView.findViewById(id);
            if (llDetPrevious == null) {
                break missingId;
            }

            // The titlebar is looked up as a plain View and handed to the nested binding. That
            // binding does its own lookups and can throw for a view missing inside the titlebar.
            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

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

            // The cast throws ClassCastException if rootView is not a LinearLayout, even when
            // every child was found.
            return new ActScanshowworkerDetailBinding((LinearLayout) rootView, etDetBranchName,
                    etDetCcid, etDetCcname, etDetCcnum, etDetContract, etDetIdenum, etDetMinor,
                    etDetName, etDetPhone, etDetSex, etDetTeamleadername, ivHead, llDetPrevious,
                    binding_titlebar, tvWorkerdetailBloodtype, tvWorkerdetailJobtype);
        }
        // This is reached only through a break, so id holds the first missing id. getResourceName
        // gives the "package:type/entry" form: with et_det_ccid absent the message ends in
        // "com.miretor.gomeet:id/et_det_ccid".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
