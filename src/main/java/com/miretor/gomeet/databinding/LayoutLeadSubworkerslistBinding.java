/*
 * Wraps an inflated layout_lead_subworkerslist tree and exposes its nine required child views as
 * final fields, so callers need no findViewById calls of their own. Both inflate overloads end in
 * bind. bind looks up each child by resource ID in a fixed order, then either builds the instance
 * through the private constructor or throws an exception naming the first ID it could not find.
 * Every field points into the tree returned by getRoot, so the binding and that root share the
 * same views.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.FontKuHappyTextView;

/**
 * A view binding for layout file R.layout.layout_lead_subworkerslist, whose root layout is a {@link RelativeLayout}.
 */
public final class LayoutLeadSubworkerslistBinding implements ViewBinding {

    /**
     * Set from the view handed to bind after casting it to RelativeLayout, so a root of any other
     * type fails with ClassCastException before an instance exists.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivTeamFace;

    @NonNull
    public final ImageView ivWorkerFace;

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
     * bind assigns the lookup result to this declared type, so a view with this ID that is not a
     * FontKuHappyTextView fails with ClassCastException instead of being bound.
     */
    @NonNull
    public final FontKuHappyTextView tvbtnIknow;

    /**
     * Private, so instances come only from bind, which has already rejected a null result for each
     * argument.
     */
    private LayoutLeadSubworkerslistBinding(@NonNull RelativeLayout rootView,
                                            @NonNull ImageView ivArrow,
                                            @NonNull ImageView ivTeamFace,
                                            @NonNull ImageView ivWorkerFace,
                                            @NonNull TextView tvAvalidate,
                                            @NonNull TextView tvLeader,
                                            @NonNull TextView tvNoworkermessage,
                                            @NonNull TextView tvTeam,
                                            @NonNull TextView tvTitle,
                                            @NonNull FontKuHappyTextView tvbtnIknow) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivTeamFace = ivTeamFace;
        this.ivWorkerFace = ivWorkerFace;
        this.tvAvalidate = tvAvalidate;
        this.tvLeader = tvLeader;
        this.tvNoworkermessage = tvNoworkermessage;
        this.tvTeam = tvTeam;
        this.tvTitle = tvTitle;
        this.tvbtnIknow = tvbtnIknow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container and is attached nowhere.
     */
    @NonNull
    public static LayoutLeadSubworkerslistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLeadSubworkerslistBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false lets the inflater derive layout
        // parameters from it, but still returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.layout_lead_subworkerslist, parent, false);
        if (attachToParent) {
            // Attaching happens here, by hand and only on request, after the layout parameters
            // were applied above.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLeadSubworkerslistBinding bind(@NonNull View rootView) {
      // Holds the ID of the lookup in progress, so after a break it still names the view that was
      // missing.
      int id;
      // A null result from any lookup breaks out of this block and skips the constructor. Checks
      // run in field order, so if iv_arrow and tv_title are both absent, only iv_arrow is
      // reported.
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

        id = R.id.tvbtn_Iknow;
        FontKuHappyTextView tvbtnIknow = rootView.findViewById(id);
        if (tvbtnIknow == null) {
          break missingId;
        }

        return new LayoutLeadSubworkerslistBinding((RelativeLayout) rootView, ivArrow,
                ivTeamFace, ivWorkerFace, tvAvalidate, tvLeader, tvNoworkermessage, tvTeam,
                tvTitle, tvbtnIknow);
      }
      // Converts the numeric ID into its resource name so the exception message names the view
      // that is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
