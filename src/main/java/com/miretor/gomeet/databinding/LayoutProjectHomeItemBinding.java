/*
 * Binds the project home list item layout to typed fields so callers avoid repeated lookups. The
 * layout is a LinearLayout root holding a horizontally scrolling icon strip, a project image and
 * several text views. Instances come only through bind, reached directly or via either inflate
 * overload, and the private constructor receives views already checked to be non-null, so every
 * public field can be read without null checks. The fields are final and set once, so one binding
 * stays tied to the one view tree it was built from.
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

public final class LayoutProjectHomeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HorizontalScrollView hslvIconlist;

    @NonNull
    public final ImageView ivProjecImage;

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

    private LayoutProjectHomeItemBinding(@NonNull LinearLayout rootView,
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
    public static LayoutProjectHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build layout params for the root, so the root
        // comes back without layout params from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProjectHomeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself: parent only supplies layout params here,
        // and the explicit addView below does the attaching, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_project_home_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProjectHomeItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named below.
        int id;
        // A failed lookup breaks out of this labeled block to the error path after it; the only
        // other way out is the return at its end, so the code after the block runs only when a
        // view is missing.
        missingId: {
            // Lookups run in the order of the constructor's parameters, so if several ids are
            // absent the exception names the first one in this list, here hslv_iconlist before any
            // of the text views.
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

            // Reached only when all nine lookups succeeded; the root is cast to LinearLayout, so a
            // layout whose root is another type fails here with ClassCastException instead of the
            // missing-view message.
            return new LayoutProjectHomeItemBinding((LinearLayout) rootView, hslvIconlist,
                    ivProjecImage, linIconlist, tvConctractor, tvCountSubcontractorNumber,
                    tvParcontractor, tvProjectAcceptApprovalCountItem, tvProjectScope, tvProjectname
            );
        }
        // Yields a name such as "com.miretor.gomeet:id/tv_projectname", which makes the exception
        // message point at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
