/*
 * Wraps the tree of R.layout.activity_pressures_alarms_list with typed references to five
 * TextViews, four ImageViews, a RecyclerView, a SwipeRefreshLayout and the title bar as a
 * TitlebarByBtntextviewBinding. Both inflate overloads inflate without letting the inflater attach
 * and then call bind, which runs twelve lookups in a fixed order. The first lookup that returns
 * null ends them and throws a NullPointerException carrying that id's resource name. When all
 * succeed, the private constructor stores the views in final fields.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityPressuresAlarmsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView alarmTime;
    @NonNull
    public final TextView alarmType;
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView dayLeft;
    @NonNull
    public final ImageView dayRight;
    @NonNull
    public final TextView deviceNo;
    @NonNull
    public final ImageView monthLeft;
    @NonNull
    public final ImageView monthRight;
    @NonNull
    public final TextView pressureNum;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Held as a nested binding built from the title view, not as the raw view.
     */
    @NonNull
    public final TitlebarByBtntextviewBinding title;

    /**
     * Private, so instances come only from bind once every view is found. Arguments are
     * positional, and the four ImageView parameters in a row would accept a swapped order without
     * a compile error.
     */
    private ActivityPressuresAlarmsListBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmTime,
            @NonNull TextView alarmType, @NonNull TextView date, @NonNull ImageView dayLeft,
            @NonNull ImageView dayRight, @NonNull TextView deviceNo, @NonNull ImageView monthLeft,
            @NonNull ImageView monthRight, @NonNull TextView pressureNum, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitlebarByBtntextviewBinding title) {
        this.rootView = rootView;
        this.alarmTime = alarmTime;
        this.alarmType = alarmType;
        this.date = date;
        this.dayLeft = dayLeft;
        this.dayRight = dayRight;
        this.deviceNo = deviceNo;
        this.monthLeft = monthLeft;
        this.monthRight = monthRight;
        this.pressureNum = pressureNum;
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
    public static ActivityPressuresAlarmsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root gets no container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPressuresAlarmsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the call returns the layout's own root rather than parent,
        // which bind relies on.
        View root = inflater.inflate(R.layout.activity_pressures_alarms_list, parent, false);
        // A true flag with a null parent fails at addView, so callers must pass a parent whenever
        // they ask for attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPressuresAlarmsListBinding bind(@NonNull View rootView) {
        // Tracks the id of each lookup so a missing view can be named in the exception.
        int id;
        // Each lookup sets id before searching, so a break leaves the failed id behind. For
        // example, if day_right and recycler_view are both missing, the block exits at day_right
        // and the message names it.
        missingId: {
            id = R.id.alarm_time;
            TextView alarmTime = rootView.findViewById(id);
            if (alarmTime == null) {
                break missingId;
            }

            id = R.id.alarm_type;
            TextView alarmType = rootView.findViewById(id);
            if (alarmType == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.day_left;
            // The assignment casts the found view, so a view with this id that is not an ImageView
            // throws ClassCastException here.
            ImageView dayLeft = rootView.findViewById(id);
            if (dayLeft == null) {
                break missingId;
            }

            id = R.id.day_right;
            ImageView dayRight = rootView.findViewById(id);
            if (dayRight == null) {
                break missingId;
            }

            id = R.id.device_no;
            TextView deviceNo = rootView.findViewById(id);
            if (deviceNo == null) {
                break missingId;
            }

            id = R.id.month_left;
            ImageView monthLeft = rootView.findViewById(id);
            if (monthLeft == null) {
                break missingId;
            }

            id = R.id.month_right;
            ImageView monthRight = rootView.findViewById(id);
            if (monthRight == null) {
                break missingId;
            }

            id = R.id.pressure_num;
            TextView pressureNum = rootView.findViewById(id);
            if (pressureNum == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            // Looked up from the root like the rest, so it is found at any depth below the root.
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title;
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // The title binding is built last, after every other view is known to exist.
            TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

            // The cast requires the root to be a LinearLayout.
            return new ActivityPressuresAlarmsListBinding((LinearLayout) rootView, alarmTime, alarmType, date,
                    dayLeft, dayRight, deviceNo, monthLeft, monthRight, pressureNum, recyclerView,
                    swipeRefreshLayout, binding_title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
