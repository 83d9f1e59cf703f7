/*
 * Wraps the project visitor item layout in a binding with one final field per view: a CardView
 * root with six text views for id number, job, name, phone, reason and term of validity. Unlike
 * the LinearLayout-rooted bindings beside it, getRoot returns a CardView and bind casts the root
 * to that type. inflate and bind share one path: inflate produces the root view, and bind
 * validates the six ids before the private constructor stores them.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutProjectVisitorItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvIdNumber;

    @NonNull
    public final TextView tvVisitorJob;

    @NonNull
    public final TextView tvVisitorName;

    @NonNull
    public final TextView tvVisitorPhone;

    @NonNull
    public final TextView tvVisitorReason;

    @NonNull
    public final TextView tvVisitorTermOfValidity;

    private LayoutProjectVisitorItemBinding(@NonNull CardView rootView, @NonNull TextView tvIdNumber,
            @NonNull TextView tvVisitorJob, @NonNull TextView tvVisitorName,
            @NonNull TextView tvVisitorPhone, @NonNull TextView tvVisitorReason,
            @NonNull TextView tvVisitorTermOfValidity) {
        this.rootView = rootView;
        this.tvIdNumber = tvIdNumber;
        this.tvVisitorJob = tvVisitorJob;
        this.tvVisitorName = tvVisitorName;
        this.tvVisitorPhone = tvVisitorPhone;
        this.tvVisitorReason = tvVisitorReason;
        this.tvVisitorTermOfValidity = tvVisitorTermOfValidity;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProjectVisitorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new card unattached and without a parent to build its layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProjectVisitorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view returned is the card itself, since the attach flag passed here is false
        // regardless of attachToParent.
        View root = inflater.inflate(R.layout.layout_project_visitor_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProjectVisitorItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named below.
        int id;
        missingId: {
            // The six lookups follow the constructor's parameter order; whichever id is missing
            // first stops the search and becomes the one reported.
            id = R.id.tv_idNumber;
            TextView tvIdNumber = rootView.findViewById(id);
            if (tvIdNumber == null) {
                break missingId;
            }

            id = R.id.tv_visitorJob;
            TextView tvVisitorJob = rootView.findViewById(id);
            if (tvVisitorJob == null) {
                break missingId;
            }

            id = R.id.tv_visitorName;
            TextView tvVisitorName = rootView.findViewById(id);
            if (tvVisitorName == null) {
                break missingId;
            }

            id = R.id.tv_visitorPhone;
            TextView tvVisitorPhone = rootView.findViewById(id);
            if (tvVisitorPhone == null) {
                break missingId;
            }

            id = R.id.tv_visitorReason;
            TextView tvVisitorReason = rootView.findViewById(id);
            if (tvVisitorReason == null) {
                break missingId;
            }

            id = R.id.tv_visitorTermOfValidity;
            TextView tvVisitorTermOfValidity = rootView.findViewById(id);
            if (tvVisitorTermOfValidity == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a CardView, a failure
            // separate from the missing-view exception below.
            return new LayoutProjectVisitorItemBinding((CardView) rootView, tvIdNumber, tvVisitorJob,
                    tvVisitorName, tvVisitorPhone, tvVisitorReason, tvVisitorTermOfValidity);
        }
        // Reached only through a break, so id holds the first absent view's id at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
