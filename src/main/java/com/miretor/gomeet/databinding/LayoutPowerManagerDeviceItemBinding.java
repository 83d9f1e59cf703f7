/*
 * Holds direct references to the three views of the power manager device item layout: two images
 * and a status text under a LinearLayout root. Callers get an instance either from inflate, which
 * builds the layout and then delegates to bind, or from bind on a view already inflated. bind
 * checks every required view in turn and throws, naming the first missing id, before any instance
 * exists.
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
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LayoutPowerManagerDeviceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFront;

    @NonNull
    public final TextView tvStatus;

    private LayoutPowerManagerDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivFront, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivFront = ivFront;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPowerManagerDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPowerManagerDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below lets the inflater still use parent to build
        // the root's layout params, while attaching stays under the caller's control; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_power_manager_device_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPowerManagerDeviceItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named below.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_front;
            ImageView ivFront = rootView.findViewById(id);
            if (ivFront == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; any other root type
            // makes this throw ClassCastException.
            return new LayoutPowerManagerDeviceItemBinding((LinearLayout) rootView, ivBack, ivFront, tvStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
