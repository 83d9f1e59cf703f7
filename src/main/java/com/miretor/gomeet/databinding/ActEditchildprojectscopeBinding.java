/*
 * Binds the act_editchildprojectscope layout, whose only required children are the included title
 * bar and one text view. The inflate overloads create and optionally attach the tree, then
 * delegate to bind. bind verifies both ids, title bar first, and throws with the first missing
 * id's resource name.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActEditchildprojectscopeBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TitlebarBinding titlebar;

    public final TextView tvProjectScope;

    private ActEditchildprojectscopeBinding(LinearLayout rootView, TitlebarBinding titlebar,
            TextView tvProjectScope) {
        this.rootView = rootView;
        this.titlebar = titlebar;
        this.tvProjectScope = tvProjectScope;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActEditchildprojectscopeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActEditchildprojectscopeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching; the parent is used only to produce suitable layout params
        // for the root.
        View root = inflater.inflate(R.layout.act_editchildprojectscope, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActEditchildprojectscopeBinding bind(View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId: {
            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            // The title bar view is wrapped in its own binding before tv_project_scope is looked
            // up.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);
            id = R.id.tv_project_scope;
            TextView tvProjectScope = rootView.findViewById(id);
            if (tvProjectScope == null) {
                break missingId;
            }
            return new ActEditchildprojectscopeBinding((LinearLayout) rootView, binding_titlebar,
                    tvProjectScope);
        }
        // Reports only the first missing view, so a layout lacking both would name titlebar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
