/*
 * Wraps a pop-up layout whose root is a LinearLayout holding fourteen LineTextView children, and
 * exposes each child as a typed final field so callers skip repeated lookups. Both inflate
 * overloads end in bind. bind finds every child by id, stops at the first one that is absent, and
 * calls the private constructor only after all fourteen lookups succeed. As a result, a binding
 * that exists always has a non-null reference in every field.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.LineTextView;

public final class PopwindowProjectdetailLayoutNewBinding implements ViewBinding {
    /**
     * The object bind received, cast to LinearLayout, and returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each view field is assigned once in the constructor and never reassigned, so it keeps
     * pointing into the tree this binding was made from.
     */
    @NonNull
    public final LineTextView tvbtnAttendManager;

    @NonNull
    public final LineTextView tvbtnBankbund;

    @NonNull
    public final LineTextView tvbtnBuildContractor;

    @NonNull
    public final LineTextView tvbtnCancelDelete;

    @NonNull
    public final LineTextView tvbtnCompanyinfo;

    @NonNull
    public final LineTextView tvbtnDeleteproject;

    @NonNull
    public final LineTextView tvbtnEndproject;

    @NonNull
    public final LineTextView tvbtnGovbind;

    @NonNull
    public final LineTextView tvbtnMachineManager;

    @NonNull
    public final LineTextView tvbtnMilePost;

    @NonNull
    public final LineTextView tvbtnModifyproject;

    @NonNull
    public final LineTextView tvbtnProjecInfo;

    @NonNull
    public final LineTextView tvbtnSpecialbank;

    @NonNull
    public final LineTextView tvbtnSubcompany;

    /**
     * Private, so bind is the only way to get an instance, and bind guarantees that no argument is
     * null. The parameter order must match the argument order in bind's return statement.
     */
    private PopwindowProjectdetailLayoutNewBinding(@NonNull LinearLayout rootView,
            @NonNull LineTextView tvbtnAttendManager, @NonNull LineTextView tvbtnBankbund,
            @NonNull LineTextView tvbtnBuildContractor, @NonNull LineTextView tvbtnCancelDelete,
            @NonNull LineTextView tvbtnCompanyinfo, @NonNull LineTextView tvbtnDeleteproject,
            @NonNull LineTextView tvbtnEndproject, @NonNull LineTextView tvbtnGovbind,
            @NonNull LineTextView tvbtnMachineManager, @NonNull LineTextView tvbtnMilePost,
            @NonNull LineTextView tvbtnModifyproject, @NonNull LineTextView tvbtnProjecInfo,
            @NonNull LineTextView tvbtnSpecialbank, @NonNull LineTextView tvbtnSubcompany) {
        this.rootView = rootView;
        this.tvbtnAttendManager = tvbtnAttendManager;
        this.tvbtnBankbund = tvbtnBankbund;
        this.tvbtnBuildContractor = tvbtnBuildContractor;
        this.tvbtnCancelDelete = tvbtnCancelDelete;
        this.tvbtnCompanyinfo = tvbtnCompanyinfo;
        this.tvbtnDeleteproject = tvbtnDeleteproject;
        this.tvbtnEndproject = tvbtnEndproject;
        this.tvbtnGovbind = tvbtnGovbind;
        this.tvbtnMachineManager = tvbtnMachineManager;
        this.tvbtnMilePost = tvbtnMilePost;
        this.tvbtnModifyproject = tvbtnModifyproject;
        this.tvbtnProjecInfo = tvbtnProjecInfo;
        this.tvbtnSpecialbank = tvbtnSpecialbank;
        this.tvbtnSubcompany = tvbtnSubcompany;
    }

    /**
     * Returns the root passed to bind, the same instance on every call, for callers that need the
     * whole view rather than one child.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container and the view comes back detached.
     */
    @NonNull
    public static PopwindowProjectdetailLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowProjectdetailLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the layout's own root rather than
        // the parent. Attaching, when requested, is done by addView right after, and bind still
        // receives the root.
        View root = inflater.inflate(R.layout.popwindow_projectdetail_layout_new, parent, false);
        // Passing true requires a non-null parent, because parent.addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the fourteen children in a fixed order and returns a binding only when every one is
     * present; otherwise it throws, naming the first missing id.
     */
    @NonNull
    public static PopwindowProjectdetailLayoutNewBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that failed.
        int id;
        // A failed lookup breaks out of this labeled block to the error path. The block ends in a
        // return, so a break is the only way control reaches the code after it.
        missingId: {
            id = R.id.tvbtn_attendManager;
            LineTextView tvbtnAttendManager = rootView.findViewById(id);
            // findViewById searches rootView and its descendants. A null result means this id is
            // absent from that tree, and binding stops here without checking the later ids.
            if (tvbtnAttendManager == null) {
                break missingId;
            }

            id = R.id.tvbtn_bankbund;
            LineTextView tvbtnBankbund = rootView.findViewById(id);
            if (tvbtnBankbund == null) {
                break missingId;
            }

            id = R.id.tvbtn_buildContractor;
            LineTextView tvbtnBuildContractor = rootView.findViewById(id);
            if (tvbtnBuildContractor == null) {
                break missingId;
            }

            id = R.id.tvbtn_cancelDelete;
            LineTextView tvbtnCancelDelete = rootView.findViewById(id);
            if (tvbtnCancelDelete == null) {
                break missingId;
            }

            id = R.id.tvbtn_companyinfo;
            LineTextView tvbtnCompanyinfo = rootView.findViewById(id);
            if (tvbtnCompanyinfo == null) {
                break missingId;
            }

            id = R.id.tvbtn_deleteproject;
            LineTextView tvbtnDeleteproject = rootView.findViewById(id);
            if (tvbtnDeleteproject == null) {
                break missingId;
            }

            id = R.id.tvbtn_endproject;
            LineTextView tvbtnEndproject = rootView.findViewById(id);
            if (tvbtnEndproject == null) {
                break missingId;
            }

            id = R.id.tvbtn_govbind;
            LineTextView tvbtnGovbind = rootView.findViewById(id);
            if (tvbtnGovbind == null) {
                break missingId;
            }

            id = R.id.tvbtn_machineManager;
            LineTextView tvbtnMachineManager = rootView.findViewById(id);
            if (tvbtnMachineManager == null) {
                break missingId;
            }

            id = R.id.tvbtn_milePost;
            LineTextView tvbtnMilePost = rootView.findViewById(id);
            if (tvbtnMilePost == null) {
                break missingId;
            }

            id = R.id.tvbtn_modifyproject;
            LineTextView tvbtnModifyproject = rootView.findViewById(id);
            if (tvbtnModifyproject == null) {
                break missingId;
            }

            id = R.id.tvbtn_projecInfo;
            LineTextView tvbtnProjecInfo = rootView.findViewById(id);
            if (tvbtnProjecInfo == null) {
                break missingId;
            }

            id = R.id.tvbtn_specialbank;
            LineTextView tvbtnSpecialbank = rootView.findViewById(id);
            if (tvbtnSpecialbank == null) {
                break missingId;
            }

            id = R.id.tvbtn_subcompany;
            LineTextView tvbtnSubcompany = rootView.findViewById(id);
            if (tvbtnSubcompany == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast requires the root to be a
            // LinearLayout and throws ClassCastException otherwise.
            return new PopwindowProjectdetailLayoutNewBinding((LinearLayout) rootView, tvbtnAttendManager,
                    tvbtnBankbund, tvbtnBuildContractor, tvbtnCancelDelete, tvbtnCompanyinfo, tvbtnDeleteproject,
                    tvbtnEndproject, tvbtnGovbind, tvbtnMachineManager, tvbtnMilePost, tvbtnModifyproject,
                    tvbtnProjecInfo, tvbtnSpecialbank, tvbtnSubcompany);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry. For
        // example, if tvbtn_attendManager is found but tvbtn_bankbund is not, id still holds
        // R.id.tvbtn_bankbund and the message ends in id/tvbtn_bankbund.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
