/*
 * Binds R.layout.activity_quality_side_station_detail: bind finds the item container, next-step
 * button, title and outer container under the root. It wraps the title with
 * TitlebarByBtntextviewBinding.bind and hands everything to the private constructor. A caller gets
 * either a binding with all four fields filled or a NullPointerException naming the first missing
 * ID.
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

public final class ActivityQualitySideStationDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemViewLin;

    @NonNull
    public final TextView nextStep;

    @NonNull
    public final TitlebarByBtntextviewBinding title;

    @NonNull
    public final LinearLayout viewLin;

    private ActivityQualitySideStationDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemViewLin, @NonNull TextView nextStep,
            @NonNull TitlebarByBtntextviewBinding title, @NonNull LinearLayout viewLin) {
        this.rootView = rootView;
        this.itemViewLin = itemViewLin;
        this.nextStep = nextStep;
        this.title = title;
        this.viewLin = viewLin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQualitySideStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is neither attached nor given
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQualitySideStationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_quality_side_station_detail, parent, false);
        // The root is added only when attachToParent is true; parent must then be non-null or
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQualitySideStationDetailBinding bind(@NonNull View rootView) {
        int id;
        // The first failed lookup exits the block early. For example, if next_step is absent, id
        // holds R.id.next_step and the title and view_lin lookups never run.
        missingId: {
            id = R.id.item_view_lin;
            LinearLayout itemViewLin = (LinearLayout) rootView.findViewById(id);
            if (itemViewLin == null) {
                break missingId;
            }

            id = R.id.next_step;
            TextView nextStep = (TextView) rootView.findViewById(id);
            if (nextStep == null) {
                break missingId;
            }

            id = R.id.title;
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

            id = R.id.view_lin;
            LinearLayout viewLin = (LinearLayout) rootView.findViewById(id);
            if (viewLin == null) {
                break missingId;
            }

            return new ActivityQualitySideStationDetailBinding((LinearLayout) rootView,
                    itemViewLin, nextStep, binding_title, viewLin);
        }
        // The int ID is turned into a readable package:id/name string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
