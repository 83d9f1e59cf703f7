/*
 * Binds R.layout.activity_project_bind_bank: inflate creates the view tree, and bind walks six IDs
 * in a fixed order, from the bind button to the lower company title. The private constructor then
 * stores the results with the root. The title bar is kept as its own TitlebarBinding rather than a
 * raw view. Any missing ID ends the walk at once with an exception, so callers never see a binding
 * holding null fields.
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

/**
 * 项目绑定银行
 */
public final class ActivityProjectBindBankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnComponyBind;

    @NonNull
    public final TextView projectName;

    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final TextView tvBankNumber;

    @NonNull
    public final TextView tvCompanyTitle;

    @NonNull
    public final TextView tvCompanyTitleDown;

    private ActivityProjectBindBankBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnComponyBind, @NonNull TextView projectName,
            @NonNull TitlebarBinding titlebar, @NonNull TextView tvBankNumber,
            @NonNull TextView tvCompanyTitle, @NonNull TextView tvCompanyTitleDown) {
        this.rootView = rootView;
        this.btnComponyBind = btnComponyBind;
        this.projectName = projectName;
        this.titlebar = titlebar;
        this.tvBankNumber = tvBankNumber;
        this.tvCompanyTitle = tvCompanyTitle;
        this.tvCompanyTitleDown = tvCompanyTitleDown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProjectBindBankBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied as layout params until
        // the view is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProjectBindBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_project_bind_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProjectBindBankBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block acts as a single exit for failures. Every null check breaks out of it
        // with id still holding the ID just searched, e.g. R.id.tv_bank_number if that view is
        // absent.
        missingId: {
            id = R.id.btn_compony_bind;
            TextView btnComponyBind = (TextView) rootView.findViewById(id);
            if (btnComponyBind == null) {
                break missingId;
            }

            id = R.id.project_name;
            TextView projectName = (TextView) rootView.findViewById(id);
            if (projectName == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            // Wrapping happens right after the null check, so if a later view is missing, this
            // nested binding is simply dropped along with the throw.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            id = R.id.tv_bank_number;
            TextView tvBankNumber = (TextView) rootView.findViewById(id);
            if (tvBankNumber == null) {
                break missingId;
            }

            id = R.id.tv_company_title;
            TextView tvCompanyTitle = (TextView) rootView.findViewById(id);
            if (tvCompanyTitle == null) {
                break missingId;
            }

            id = R.id.tv_company_title_down;
            TextView tvCompanyTitleDown = (TextView) rootView.findViewById(id);
            if (tvCompanyTitleDown == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type makes this cast throw
            // ClassCastException.
            return new ActivityProjectBindBankBinding((LinearLayout) rootView, btnComponyBind,
                    projectName, binding_titlebar, tvBankNumber, tvCompanyTitle,
                    tvCompanyTitleDown);
        }
        // getResourceName gives the ID's package:id/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
