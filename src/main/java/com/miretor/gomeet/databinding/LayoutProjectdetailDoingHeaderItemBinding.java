/*
 * Binds the project detail doing header item layout to thirteen typed view fields: nine text
 * views, two images and two nested LinearLayouts under a LinearLayout root. A binding is created
 * only by bind, directly or through inflate, and bind refuses to build one unless every one of the
 * thirteen ids resolves under the given root. Since the fields are public and final, callers read
 * and update the views through them directly, and the binding keeps no other state.
 */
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

public final class LayoutProjectdetailDoingHeaderItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a TextView: the findViewById result is assigned to that type, so the layout element
     * with this id must be a TextView or a subclass, otherwise bind fails with ClassCastException.
     */
    @NonNull
    public final TextView changeView;

    @NonNull
    public final ImageView ivFaceHeader;

    @NonNull
    public final ImageView ivTeamHeader;

    /**
     * linContractor and linDowntitle are containers; only their presence is checked, not what they
     * hold.
     */
    @NonNull
    public final LinearLayout linContractor;

    @NonNull
    public final LinearLayout linDowntitle;

    @NonNull
    public final TextView tvConctractor;

    @NonNull
    public final TextView tvConctractorName;

    @NonNull
    public final TextView tvContractPhone;

    @NonNull
    public final TextView tvProjectPay;

    @NonNull
    public final TextView tvProjectScope;

    @NonNull
    public final TextView tvSonCount;

    @NonNull
    public final TextView tvWorkerCount;

    @NonNull
    public final TextView tvWorkertotal;

    /**
     * Private, so bind is the only place that constructs a binding, after it has checked every
     * argument for null.
     */
    private LayoutProjectdetailDoingHeaderItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView changeView, @NonNull ImageView ivFaceHeader,
            @NonNull ImageView ivTeamHeader, @NonNull LinearLayout linContractor,
            @NonNull LinearLayout linDowntitle, @NonNull TextView tvConctractor,
            @NonNull TextView tvConctractorName, @NonNull TextView tvContractPhone,
            @NonNull TextView tvProjectPay, @NonNull TextView tvProjectScope,
            @NonNull TextView tvSonCount, @NonNull TextView tvWorkerCount,
            @NonNull TextView tvWorkertotal) {
        this.rootView = rootView;
        this.changeView = changeView;
        this.ivFaceHeader = ivFaceHeader;
        this.ivTeamHeader = ivTeamHeader;
        this.linContractor = linContractor;
        this.linDowntitle = linDowntitle;
        this.tvConctractor = tvConctractor;
        this.tvConctractorName = tvConctractorName;
        this.tvContractPhone = tvContractPhone;
        this.tvProjectPay = tvProjectPay;
        this.tvProjectScope = tvProjectScope;
        this.tvSonCount = tvSonCount;
        this.tvWorkerCount = tvWorkerCount;
        this.tvWorkertotal = tvWorkertotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProjectdetailDoingHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and without layout params built by a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProjectdetailDoingHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled below rather than by the inflater, so the returned view is always
        // this layout's root and can be passed to bind.
        View root = inflater.inflate(R.layout.layout_projectdetail_doing_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProjectdetailDoingHeaderItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named below.
        int id;
        // Thirteen lookups run in constructor order; a failure at any step skips the remaining
        // ones and the constructor, so no partly filled binding can exist.
        missingId: {
            // Looked up first, so a missing changeView is reported even when later ids are missing
            // too.
            id = R.id.changeView;
            TextView changeView = rootView.findViewById(id);
            if (changeView == null) {
                break missingId;
            }

            id = R.id.iv_faceHeader;
            ImageView ivFaceHeader = rootView.findViewById(id);
            if (ivFaceHeader == null) {
                break missingId;
            }

            id = R.id.iv_team_header;
            ImageView ivTeamHeader = rootView.findViewById(id);
            if (ivTeamHeader == null) {
                break missingId;
            }

            id = R.id.lin_contractor;
            LinearLayout linContractor = rootView.findViewById(id);
            if (linContractor == null) {
                break missingId;
            }

            id = R.id.lin_downtitle;
            LinearLayout linDowntitle = rootView.findViewById(id);
            if (linDowntitle == null) {
                break missingId;
            }

            id = R.id.tv_conctractor;
            TextView tvConctractor = rootView.findViewById(id);
            if (tvConctractor == null) {
                break missingId;
            }

            id = R.id.tv_conctractorName;
            TextView tvConctractorName = rootView.findViewById(id);
            if (tvConctractorName == null) {
                break missingId;
            }

            id = R.id.tv_contractPhone;
            TextView tvContractPhone = rootView.findViewById(id);
            if (tvContractPhone == null) {
                break missingId;
            }

            id = R.id.tv_projectPay;
            TextView tvProjectPay = rootView.findViewById(id);
            if (tvProjectPay == null) {
                break missingId;
            }

            id = R.id.tv_projectScope;
            TextView tvProjectScope = rootView.findViewById(id);
            if (tvProjectScope == null) {
                break missingId;
            }

            id = R.id.tv_sonCount;
            TextView tvSonCount = rootView.findViewById(id);
            if (tvSonCount == null) {
                break missingId;
            }

            id = R.id.tv_workerCount;
            TextView tvWorkerCount = rootView.findViewById(id);
            if (tvWorkerCount == null) {
                break missingId;
            }

            // Last check; passing it means all thirteen references are non-null.
            id = R.id.tv_workertotal;
            TextView tvWorkertotal = rootView.findViewById(id);
            if (tvWorkertotal == null) {
                break missingId;
            }

            // The root cast to LinearLayout is the one requirement not covered by the id checks;
            // another root type throws ClassCastException here.
            return new LayoutProjectdetailDoingHeaderItemBinding((LinearLayout) rootView, changeView,
                    ivFaceHeader, ivTeamHeader, linContractor, linDowntitle, tvConctractor,
                    tvConctractorName, tvContractPhone, tvProjectPay, tvProjectScope, tvSonCount,
                    tvWorkerCount, tvWorkertotal);
        }
        // Example: a missing tv_workertotal gives "Missing required view with ID:
        // com.miretor.gomeet:id/tv_workertotal".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException rather than returning null, so callers never receive a
        // binding and must not expect a null result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
