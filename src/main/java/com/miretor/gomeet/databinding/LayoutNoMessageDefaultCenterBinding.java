/*
 * Binds the layout_no_message_default_center layout, which exposes no child views: only its
 * RelativeLayout root is held and returned by getRoot. inflate produces the tree and bind checks
 * and casts the root.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding for layout file R.layout.layout_no_message_default_center, whose root layout is a {@link RelativeLayout}.
 */
public final class LayoutNoMessageDefaultCenterBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Stores nothing but the root, since this layout exposes no child views.
     */
    private LayoutNoMessageDefaultCenterBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoMessageDefaultCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoMessageDefaultCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // The parent, when given, supplies layout parameters only; with attachToRoot false the
        // inflated root is what gets passed on.
        View root = inflater.inflate(R.layout.layout_no_message_default_center, parent, false);
        if (attachToParent) {
            // Manual attachment happens only on request, once inflation is complete.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoMessageDefaultCenterBinding bind(@NonNull View rootView) {
        // Without this, casting null would pass and the binding would carry a null root; the
        // explicit check throws instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Requires the inflated root to be a RelativeLayout; any other view type throws
        // ClassCastException.
        return new LayoutNoMessageDefaultCenterBinding((RelativeLayout) rootView);
    }
}
