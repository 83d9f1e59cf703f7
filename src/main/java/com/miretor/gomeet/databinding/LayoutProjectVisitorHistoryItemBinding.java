/*
 * Gives typed access to the two text views, id number and visitor name, of the project visitor
 * history list item, whose root is a LinearLayout. inflate builds the layout and hands its root to
 * bind. bind checks both ids in that order and either returns a binding or throws a
 * NullPointerException naming the missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutProjectVisitorHistoryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvIdNumber;

    @NonNull
    public final TextView tvVisitorName;

    private LayoutProjectVisitorHistoryItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvIdNumber, @NonNull TextView tvVisitorName) {
        this.rootView = rootView;
        this.tvIdNumber = tvIdNumber;
        this.tvVisitorName = tvVisitorName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProjectVisitorHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProjectVisitorHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns this layout's root because attachment is off; attaching, if asked for, happens
        // through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_project_visitor_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProjectVisitorHistoryItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named below.
        int id;
        missingId: {
            id = R.id.tv_idNumber;
            TextView tvIdNumber = rootView.findViewById(id);
            if (tvIdNumber == null) {
                break missingId;
            }

            id = R.id.tv_visitorName;
            TextView tvVisitorName = rootView.findViewById(id);
            if (tvVisitorName == null) {
                break missingId;
            }

            // Both views exist at this point; the root cast requires the layout's top element to
            // be a LinearLayout.
            return new LayoutProjectVisitorHistoryItemBinding((LinearLayout) rootView, tvIdNumber,
                    tvVisitorName);
        }
        // If both ids are absent, only tv_idNumber is reported, since its lookup comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
