/*
 * Wraps a pop-up layout rooted in a LinearLayout with four TextView children and exposes each as a
 * public final field. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds the four children in a fixed order and builds the binding only when all exist, otherwise
 * it throws naming the first one that is missing.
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

public final class PopwindowWorkersOpeanLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvbtnInPhoto;

    @NonNull
    public final TextView tvbtnMultApro;

    @NonNull
    public final TextView tvbtnNewTeam;

    @NonNull
    public final TextView tvbtnWorkerApproach;

    /**
     * Private, so instances come only from bind, which checks every argument for null first.
     */
    private PopwindowWorkersOpeanLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvbtnInPhoto, @NonNull TextView tvbtnMultApro,
            @NonNull TextView tvbtnNewTeam, @NonNull TextView tvbtnWorkerApproach) {
        this.rootView = rootView;
        this.tvbtnInPhoto = tvbtnInPhoto;
        this.tvbtnMultApro = tvbtnMultApro;
        this.tvbtnNewTeam = tvbtnNewTeam;
        this.tvbtnWorkerApproach = tvbtnWorkerApproach;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller gets a detached view whose layout attributes were not
     * resolved against a container.
     */
    @NonNull
    public static PopwindowWorkersOpeanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowWorkersOpeanLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root. Attaching, if requested,
        // happens through addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.popwindow_workers_opean_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView for the four ids in order and stops at the first one not found.
     */
    @NonNull
    public static PopwindowWorkersOpeanLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps out of this labeled block to the error path, with id holding the lookup
        // that failed.
        missingId: {
            id = R.id.tvbtn_inPhoto;
            TextView tvbtnInPhoto = rootView.findViewById(id);
            if (tvbtnInPhoto == null) {
                break missingId;
            }

            id = R.id.tvbtn_multApro;
            TextView tvbtnMultApro = rootView.findViewById(id);
            if (tvbtnMultApro == null) {
                break missingId;
            }

            id = R.id.tvbtn_newTeam;
            TextView tvbtnNewTeam = rootView.findViewById(id);
            if (tvbtnNewTeam == null) {
                break missingId;
            }

            id = R.id.tvbtn_workerApproach;
            TextView tvbtnWorkerApproach = rootView.findViewById(id);
            if (tvbtnWorkerApproach == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new PopwindowWorkersOpeanLayoutBinding((LinearLayout) rootView, tvbtnInPhoto, tvbtnMultApro,
                    tvbtnNewTeam, tvbtnWorkerApproach);
        }
        // For example, if tvbtn_inPhoto and tvbtn_multApro are found but tvbtn_newTeam is not, the
        // message ends in id/tvbtn_newTeam.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
