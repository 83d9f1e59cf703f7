/*
 * Inflates or wraps a layout whose root is a LinearLayout holding a PullToRefreshListView and a
 * title bar view, and keeps typed references to them. Both inflate overloads hand the new tree to
 * bind, which looks up each required child by ID, wraps the title bar view with
 * TitlebarByBtntextviewBinding.bind, and throws if a child is absent, so an instance only exists
 * when every reference is non-null.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActWorkerOutProjectsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PullToRefreshListView lvListview;

    @NonNull
    public final TitlebarByBtntextviewBinding titlebar;

    /**
     * Private, so bind is the only caller, and it passes only references it has already checked
     * for null.
     */
    private ActWorkerOutProjectsBinding(@NonNull LinearLayout rootView,
            @NonNull PullToRefreshListView lvListview, @NonNull TitlebarByBtntextviewBinding titlebar) {
        this.rootView = rootView;
        this.lvListview = lvListview;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActWorkerOutProjectsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWorkerOutProjectsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only to supply layout parameters and attaching is left
        // to the next step, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.act_worker_out_projects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWorkerOutProjectsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        missingId: {
            id = R.id.lv_listview;
            PullToRefreshListView lvListview = rootView.findViewById(id);
            if (lvListview == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

            // The cast throws ClassCastException if the bound root is not a LinearLayout.
            return new ActWorkerOutProjectsBinding((LinearLayout) rootView, lvListview,
                    binding_titlebar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
