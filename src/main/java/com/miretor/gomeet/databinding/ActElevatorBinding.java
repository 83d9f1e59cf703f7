/*
 * Binds the act_elevator layout: an ElevatorView field plus the included title bar, held as a
 * TitlebarByBtntextviewBinding. inflate creates the tree, optionally attaches it to a parent, and
 * passes the root to bind. bind checks elevatorView and then titlebar, and throws naming the first
 * one it does not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.smartsiteview.ElevatorView;

public final class ActElevatorBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ElevatorView elevatorView;

    /**
     * Although its id is R.id.titlebar, this field wraps the view in TitlebarByBtntextviewBinding
     * rather than TitlebarBinding.
     */
    public final TitlebarByBtntextviewBinding titlebar;

    private ActElevatorBinding(LinearLayout rootView, ElevatorView elevatorView,
            TitlebarByBtntextviewBinding titlebar) {
        this.rootView = rootView;
        this.elevatorView = elevatorView;
        this.titlebar = titlebar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActElevatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActElevatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so that the explicit addView below is the only place
        // the root is attached.
        View root = inflater.inflate(R.layout.act_elevator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActElevatorBinding bind(View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId: {
            id = R.id.elevatorView;
            ElevatorView elevatorView = rootView.findViewById(id);
            if (elevatorView == null) {
                break missingId;
            }
            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            // The nested bind runs last, so any exception it throws comes after both lookups have
            // succeeded.
            TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);
            return new ActElevatorBinding((LinearLayout) rootView, elevatorView, binding_titlebar);
        }
        // Turns the saved id into its full resource name so the exception states which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
