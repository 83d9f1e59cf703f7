/*
 * Binds R.layout.activity_quality_side_station_list: bind locates a project-name TextView, a
 * RecyclerView, a SwipeRefreshLayout and the title under the LinearLayout root. The private
 * constructor keeps them as public final fields. The title is stored as a
 * TitlebarByBtntextviewBinding built from its root view, not as the raw view. inflate builds the
 * tree and then calls bind, so both paths share the same checks.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * 质量旁站-子列表页
 */
public final class ActivityQualitySideStationListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView projectName;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TitlebarByBtntextviewBinding title;

    private ActivityQualitySideStationListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView projectName, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitlebarByBtntextviewBinding title) {
        this.rootView = rootView;
        this.projectName = projectName;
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
    public static ActivityQualitySideStationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQualitySideStationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from that parent
        // without adding it; addView below does the adding when asked.
        View root = inflater.inflate(R.layout.activity_quality_side_station_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQualitySideStationListBinding bind(@NonNull View rootView) {
        int id;
        // Four lookups run in a fixed order, each writing id first. A null result breaks out so
        // the code after the block can report which ID failed.
        missingId: {
            id = R.id.project_name;
            TextView projectName = (TextView) rootView.findViewById(id);
            if (projectName == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            // The cast assumes the view with this ID is a SwipeRefreshLayout; another type there
            // throws ClassCastException rather than the missing-view error.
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

            return new ActivityQualitySideStationListBinding((LinearLayout) rootView, projectName,
                    recyclerView, swipeRefreshLayout, binding_title);
        }
        // For example, a missing recycler_view gives a message ending in the resource name of
        // R.id.recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
