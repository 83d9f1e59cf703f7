/*
 * Binds the com variant of the project home item layout, which has the same nine child views and
 * ids as LayoutProjectHomeItemBinding but is inflated from its own layout resource. Because both
 * bind methods look up the same ids, either layout file can drop or rename a view only if the
 * matching binding's lookups change with it; otherwise bind throws at runtime. Each call to
 * inflate or bind returns a new binding holding final references to views found under one root.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutProjectHomeItemComBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HorizontalScrollView hslvIconlist;

    @NonNull
    public final ImageView ivProjecImage;

    /**
     * linIconlist is looked up separately from hslvIconlist; the code does not require one to
     * contain the other, only that both ids exist somewhere under the root.
     */
    @NonNull
    public final LinearLayout linIconlist;

    @NonNull
    public final TextView tvConctractor;

    @NonNull
    public final TextView tvCountSubcontractorNumber;

    @NonNull
    public final TextView tvParcontractor;

    @NonNull
    public final TextView tvProjectAcceptApprovalCountItem;

    @NonNull
    public final TextView tvProjectScope;

    @NonNull
    public final TextView tvProjectname;

    private LayoutProjectHomeItemComBinding(@NonNull LinearLayout rootView,
            @NonNull HorizontalScrollView hslvIconlist, @NonNull ImageView ivProjecImage,
            @NonNull LinearLayout linIconlist, @NonNull TextView tvConctractor,
            @NonNull TextView tvCountSubcontractorNumber, @NonNull TextView tvParcontractor,
            @NonNull TextView tvProjectAcceptApprovalCountItem, @NonNull TextView tvProjectScope,
            @NonNull TextView tvProjectname) {
        this.rootView = rootView;
        this.hslvIconlist = hslvIconlist;
        this.ivProjecImage = ivProjecImage;
        this.linIconlist = linIconlist;
        this.tvConctractor = tvConctractor;
        this.tvCountSubcontractorNumber = tvCountSubcontractorNumber;
        this.tvParcontractor = tvParcontractor;
        this.tvProjectAcceptApprovalCountItem = tvProjectAcceptApprovalCountItem;
        this.tvProjectScope = tvProjectScope;
        this.tvProjectname = tvProjectname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProjectHomeItemComBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent and without attaching; the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProjectHomeItemComBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as the attach flag so the inflater returns this layout's own root
        // rather than the parent; bind below relies on receiving that root.
        View root = inflater.inflate(R.layout.layout_project_home_item_com, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProjectHomeItemComBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named below.
        int id;
        // Nine lookups run in a fixed order; the first null leaves the block with id still holding
        // that view's id, which the lines after the block turn into a readable name.
        missingId: {
            id = R.id.hslv_iconlist;
            HorizontalScrollView hslvIconlist = rootView.findViewById(id);
            if (hslvIconlist == null) {
                break missingId;
            }

            id = R.id.iv_projecImage;
            ImageView ivProjecImage = rootView.findViewById(id);
            if (ivProjecImage == null) {
                break missingId;
            }

            id = R.id.lin_iconlist;
            LinearLayout linIconlist = rootView.findViewById(id);
            if (linIconlist == null) {
                break missingId;
            }

            id = R.id.tv_conctractor;
            TextView tvConctractor = rootView.findViewById(id);
            if (tvConctractor == null) {
                break missingId;
            }

            id = R.id.tv_countSubcontractorNumber;
            TextView tvCountSubcontractorNumber = rootView.findViewById(id);
            if (tvCountSubcontractorNumber == null) {
                break missingId;
            }

            id = R.id.tv_parcontractor;
            TextView tvParcontractor = rootView.findViewById(id);
            if (tvParcontractor == null) {
                break missingId;
            }

            id = R.id.tv_project_accept_approval_count_item;
            TextView tvProjectAcceptApprovalCountItem = rootView.findViewById(id);
            if (tvProjectAcceptApprovalCountItem == null) {
                break missingId;
            }

            id = R.id.tv_projectScope;
            TextView tvProjectScope = rootView.findViewById(id);
            if (tvProjectScope == null) {
                break missingId;
            }

            id = R.id.tv_projectname;
            TextView tvProjectname = rootView.findViewById(id);
            if (tvProjectname == null) {
                break missingId;
            }

            // All nine views are non-null here, matching the @NonNull contract of the fields;
            // rootView must be a LinearLayout or this cast throws ClassCastException.
            return new LayoutProjectHomeItemComBinding((LinearLayout) rootView, hslvIconlist,
                    ivProjecImage, linIconlist, tvConctractor, tvCountSubcontractorNumber,
                    tvParcontractor, tvProjectAcceptApprovalCountItem, tvProjectScope, tvProjectname
            );
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
