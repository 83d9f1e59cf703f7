/*
 * Binds R.layout.activity_quality_side_station_project_list to a RecyclerView, a
 * SwipeRefreshLayout and the title, held alongside the LinearLayout root. bind checks the three
 * IDs in turn and wraps the title's view through TitlebarByBtntextviewBinding.bind before
 * constructing the binding. inflate only creates the tree and defers to bind.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * 项目列表页
 */
public final class ActivityQualitySideStationProjectListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TitlebarByBtntextviewBinding title;

    private ActivityQualitySideStationProjectListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TitlebarByBtntextviewBinding title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQualitySideStationProjectListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The parent is null and nothing is attached, so the returned root has no parent and no
        // layout params derived from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQualitySideStationProjectListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only for layout params. Attachment is left to the
        // addView branch, which needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_quality_side_station_project_list, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQualitySideStationProjectListBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID most recently searched, and the first null lookup breaks out
        // here. With swipeRefreshLayout missing, id is R.id.swipeRefreshLayout and title is never
        // looked up.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title;
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

            // Each argument is already non-null, and the root must be a LinearLayout or this cast
            // throws ClassCastException.
            return new ActivityQualitySideStationProjectListBinding((LinearLayout) rootView,
                    recyclerView, swipeRefreshLayout, binding_title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
