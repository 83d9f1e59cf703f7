/*
 * Binds R.layout.activity_safety_rectification: bind finds a next-step TextView, the title and a
 * LinearLayout container under the root. It wraps the title with TitlebarByBtntextviewBinding.bind
 * and stores all three with the root. Any missing ID makes bind throw, so every field of a
 * returned binding is set.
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

public final class ActivitySafetyRectificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nextStep;

    @NonNull
    public final TitlebarByBtntextviewBinding title;

    @NonNull
    public final LinearLayout viewLin;

    private ActivitySafetyRectificationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView nextStep, @NonNull TitlebarByBtntextviewBinding title,
            @NonNull LinearLayout viewLin) {
        this.rootView = rootView;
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
    public static ActivitySafetyRectificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySafetyRectificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. attachToParent true needs a non-null parent, since
        // the root is added through parent.addView.
        View root = inflater.inflate(R.layout.activity_safety_rectification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafetyRectificationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go next_step, title, view_lin, and id is set before each. On a break it names
        // the view that was not found, e.g. R.id.title if the title is absent.
        missingId: {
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
            // The title's view is kept only in wrapped form; the raw view is not stored.
            TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

            id = R.id.view_lin;
            LinearLayout viewLin = (LinearLayout) rootView.findViewById(id);
            if (viewLin == null) {
                break missingId;
            }

            return new ActivitySafetyRectificationBinding((LinearLayout) rootView, nextStep,
                    binding_title, viewLin);
        }
        // Only the first missing ID is named, since the block is left at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
