/*
 * Binds R.layout.activity_quality_retest: bind resolves two LinearLayout containers, the title and
 * an upload TextView under the root, and the private constructor stores them as public final
 * fields. The title's root is passed to TitlebarByBtntextviewBinding.bind, so callers reach its
 * inner views through the nested binding. If any ID is missing, bind throws instead of returning.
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

public final class ActivityQualityRetestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout nestedViewLin;

    @NonNull
    public final TitlebarByBtntextviewBinding title;

    @NonNull
    public final TextView upload;

    @NonNull
    public final LinearLayout viewLin;

    /**
     * Private, so instances come only from bind, which has null-checked every argument first.
     */
    private ActivityQualityRetestBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout nestedViewLin, @NonNull TitlebarByBtntextviewBinding title,
            @NonNull TextView upload, @NonNull LinearLayout viewLin) {
        this.rootView = rootView;
        this.nestedViewLin = nestedViewLin;
        this.title = title;
        this.upload = upload;
        this.viewLin = viewLin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQualityRetestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQualityRetestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater create matching layout params for the root while attaching
        // stays off, leaving any addView to the branch below.
        View root = inflater.inflate(R.layout.activity_quality_retest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQualityRetestBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order nested_view_lin, title, upload, view_lin. id is updated before
        // each one, so a break leaves the ID that came back null.
        missingId: {
            id = R.id.nested_view_lin;
            LinearLayout nestedViewLin = (LinearLayout) rootView.findViewById(id);
            if (nestedViewLin == null) {
                break missingId;
            }

            id = R.id.title;
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

            id = R.id.upload;
            TextView upload = (TextView) rootView.findViewById(id);
            if (upload == null) {
                break missingId;
            }

            id = R.id.view_lin;
            LinearLayout viewLin = (LinearLayout) rootView.findViewById(id);
            if (viewLin == null) {
                break missingId;
            }

            // Casting requires the layout root to be a LinearLayout, matching the getRoot return
            // type.
            return new ActivityQualityRetestBinding((LinearLayout) rootView, nestedViewLin,
                    binding_title, upload, viewLin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
