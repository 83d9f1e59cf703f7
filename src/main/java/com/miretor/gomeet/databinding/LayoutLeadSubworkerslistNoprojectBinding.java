/*
 * Binds an inflated layout_lead_subworkerslist_noproject tree and holds its nine required
 * children, including a LinearLayout container, as final fields. Callers inflate through either
 * overload or pass an existing root to bind. bind resolves every ID before constructing anything,
 * so a caller receives either a fully populated binding or a NullPointerException naming a missing
 * ID, never a partly filled one.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * A view binding for layout file R.layout.layout_lead_subworkerslist_noproject, whose root layout is a {@link RelativeLayout}.
 */
public final class LayoutLeadSubworkerslistNoprojectBinding implements ViewBinding {

    /**
     * Returned by getRoot. The cast in bind requires this layout's top view to be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivTeamFace;

    @NonNull
    public final ImageView ivWorkerFace;

    /**
     * Typed as LinearLayout only because bind assigns its lookup to that type; a different view
     * class under this ID fails the assignment with ClassCastException.
     */
    @NonNull
    public final LinearLayout linShowworkerdetail;

    @NonNull
    public final TextView tvAvalidate;

    @NonNull
    public final TextView tvLeader;

    @NonNull
    public final TextView tvNoworkermessage;

    @NonNull
    public final TextView tvTeam;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives views already checked for null, in the order bind found them; the argument order
     * has to match the field list.
     */
    private LayoutLeadSubworkerslistNoprojectBinding(@NonNull RelativeLayout rootView,
                                                     @NonNull ImageView ivArrow,
                                                     @NonNull ImageView ivTeamFace,
                                                     @NonNull ImageView ivWorkerFace,
                                                     @NonNull LinearLayout linShowworkerdetail,
                                                     @NonNull TextView tvAvalidate,
                                                     @NonNull TextView tvLeader,
                                                     @NonNull TextView tvNoworkermessage,
                                                     @NonNull TextView tvTeam,
                                                     @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivTeamFace = ivTeamFace;
        this.ivWorkerFace = ivWorkerFace;
        this.linShowworkerdetail = linShowworkerdetail;
        this.tvAvalidate = tvAvalidate;
        this.tvLeader = tvLeader;
        this.tvNoworkermessage = tvNoworkermessage;
        this.tvTeam = tvTeam;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLeadSubworkerslistNoprojectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment. This is the form used when the root will
        // be placed later or used on its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLeadSubworkerslistNoprojectBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        // Inflating against the parent without attaching it keeps the parent's layout parameters
        // on the root and makes inflate return the root itself, which bind needs.
        View root = inflater.inflate(R.layout.layout_lead_subworkerslist_noproject, parent, false);
        if (attachToParent) {
            // The caller must supply a parent when passing true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLeadSubworkerslistNoprojectBinding bind(@NonNull View rootView) {
      int id;
      // Each failed lookup leaves this labeled block with id still set to the ID just tried.
      // Control then falls through to the error path below instead of reaching the constructor.
      missingId: {
        id = R.id.iv_arrow;
        ImageView ivArrow = rootView.findViewById(id);
        if (ivArrow == null) {
          break missingId;
        }

        id = R.id.iv_team_face;
        ImageView ivTeamFace = rootView.findViewById(id);
        if (ivTeamFace == null) {
          break missingId;
        }

        id = R.id.iv_worker_face;
        ImageView ivWorkerFace = rootView.findViewById(id);
        if (ivWorkerFace == null) {
          break missingId;
        }

        // The container is looked up in the same pass as the text and image views, fourth in
        // order, so it is reported only if the three image views before it were found.
        id = R.id.lin_showworkerdetail;
        LinearLayout linShowworkerdetail = rootView.findViewById(id);
        if (linShowworkerdetail == null) {
          break missingId;
        }

        id = R.id.tv_avalidate;
        TextView tvAvalidate = rootView.findViewById(id);
        if (tvAvalidate == null) {
          break missingId;
        }

        id = R.id.tv_leader;
        TextView tvLeader = rootView.findViewById(id);
        if (tvLeader == null) {
          break missingId;
        }

        id = R.id.tv_noworkermessage;
        TextView tvNoworkermessage = rootView.findViewById(id);
        if (tvNoworkermessage == null) {
          break missingId;
        }

        id = R.id.tv_team;
        TextView tvTeam = rootView.findViewById(id);
        if (tvTeam == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
          break missingId;
        }

        // Runs only after all nine lookups returned non-null views.
        return new LayoutLeadSubworkerslistNoprojectBinding((RelativeLayout) rootView, ivArrow,
                ivTeamFace, ivWorkerFace, linShowworkerdetail, tvAvalidate, tvLeader,
                tvNoworkermessage, tvTeam, tvTitle);
      }
      // Looks up the readable resource name for the failing ID and puts it in the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
