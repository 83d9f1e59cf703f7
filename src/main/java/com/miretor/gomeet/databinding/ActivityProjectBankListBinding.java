/*
 * Binds the views of R.layout.activity_project_bank_list: inflate builds the tree, bind finds the
 * name field, list, title bar and search button by ID, and the private constructor keeps them
 * beside the LinearLayout root. Callers then reach each view through a public final field with no
 * further lookups. bind either returns a binding with every field set or throws, so a half-filled
 * binding cannot exist.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * 绑定单位选择银行列表
 */
public final class ActivityProjectBankListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etCompanyName;

    @NonNull
    public final ListView lvComponyList;

    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final TextView tvCompanySearchSubmit;

    private ActivityProjectBankListBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etCompanyName, @NonNull ListView lvComponyList,
            @NonNull TitlebarBinding titlebar, @NonNull TextView tvCompanySearchSubmit) {
        this.rootView = rootView;
        this.etCompanyName = etCompanyName;
        this.lvComponyList = lvComponyList;
        this.titlebar = titlebar;
        this.tvCompanySearchSubmit = tvCompanySearchSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProjectBankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProjectBankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always left to addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_project_bank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProjectBankListBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves the failing ID there.
        // If lv_compony_list is absent, id ends as R.id.lv_compony_list and the later views are
        // never searched.
        missingId: {
            id = R.id.et_company_name;
            EditText etCompanyName = (EditText) rootView.findViewById(id);
            if (etCompanyName == null) {
                break missingId;
            }

            id = R.id.lv_compony_list;
            ListView lvComponyList = (ListView) rootView.findViewById(id);
            if (lvComponyList == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            id = R.id.tv_company__search_submit;
            TextView tvCompanySearchSubmit = (TextView) rootView.findViewById(id);
            if (tvCompanySearchSubmit == null) {
                break missingId;
            }

            return new ActivityProjectBankListBinding((LinearLayout) rootView, etCompanyName,
                    lvComponyList, binding_titlebar, tvCompanySearchSubmit);
        }
        // Reached only through a break; getResourceName turns the int into a package:id/name
        // string so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
