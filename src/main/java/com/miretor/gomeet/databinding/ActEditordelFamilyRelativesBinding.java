/*
 * Collects the form views of the act_editordel_family_relatives layout: five EditTexts, two
 * RadioButtons, the included title bar and four text views. The inflate overloads produce the tree
 * and pass its root to bind. bind looks up each id in declaration order and wraps the title bar in
 * its nested binding as soon as it is found. bind returns an instance only when every view exists,
 * otherwise it throws with the resource name of the first absent one.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActEditordelFamilyRelativesBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText etAddress;

    public final EditText etIdnumber;

    public final EditText etMirro;

    public final EditText etName;

    public final EditText etPhone;

    /**
     * Bound as two independent fields, with no link between this button and rbNatureGirl; this
     * class adds no check that only one of them is selected.
     */
    public final RadioButton rbNatureBoy;

    public final RadioButton rbNatureGirl;

    public final TitlebarBinding titlebar;

    public final TextView tvBirthday;

    public final TextView tvDel;

    public final TextView tvRelation;

    public final TextView tvSubmit;

    /**
     * Private and called only from bind, so every field refers to a view that was confirmed
     * present.
     */
    private ActEditordelFamilyRelativesBinding(LinearLayout rootView, EditText etAddress,
            EditText etIdnumber, EditText etMirro, EditText etName, EditText etPhone,
            RadioButton rbNatureBoy, RadioButton rbNatureGirl, TitlebarBinding titlebar,
            TextView tvBirthday, TextView tvDel, TextView tvRelation, TextView tvSubmit) {
        this.rootView = rootView;
        this.etAddress = etAddress;
        this.etIdnumber = etIdnumber;
        this.etMirro = etMirro;
        this.etName = etName;
        this.etPhone = etPhone;
        this.rbNatureBoy = rbNatureBoy;
        this.rbNatureGirl = rbNatureGirl;
        this.titlebar = titlebar;
        this.tvBirthday = tvBirthday;
        this.tvDel = tvDel;
        this.tvRelation = tvRelation;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActEditordelFamilyRelativesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActEditordelFamilyRelativesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params; the inflater is told not to attach so the attaching
        // step below decides it alone.
        View root = inflater.inflate(R.layout.act_editordel_family_relatives, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActEditordelFamilyRelativesBinding bind(View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId: {
            // Lookups run in the same order as the fields, so the reported id is always the
            // earliest missing one in that order.
            id = R.id.et_address;
            EditText etAddress = rootView.findViewById(id);
            if (etAddress == null) {
                break missingId;
            }
            id = R.id.et_idnumber;
            EditText etIdnumber = rootView.findViewById(id);
            if (etIdnumber == null) {
                break missingId;
            }
            id = R.id.et_mirro;
            EditText etMirro = rootView.findViewById(id);
            if (etMirro == null) {
                break missingId;
            }
            id = R.id.et_name;
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }
            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }
            id = R.id.rb_nature_boy;
            RadioButton rbNatureBoy = rootView.findViewById(id);
            if (rbNatureBoy == null) {
                break missingId;
            }
            id = R.id.rb_nature_girl;
            RadioButton rbNatureGirl = rootView.findViewById(id);
            if (rbNatureGirl == null) {
                break missingId;
            }
            id = R.id.titlebar;
            View titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }
            // The title bar is bound here, between the radio buttons and tv_birthday, so an
            // exception from its nested bind comes before any of the four text views is checked.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);
            id = R.id.tv_birthday;
            TextView tvBirthday = rootView.findViewById(id);
            if (tvBirthday == null) {
                break missingId;
            }
            id = R.id.tv_del;
            TextView tvDel = rootView.findViewById(id);
            if (tvDel == null) {
                break missingId;
            }
            id = R.id.tv_relation;
            TextView tvRelation = rootView.findViewById(id);
            if (tvRelation == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }
            // Throws ClassCastException instead of returning if the layout's root is not a
            // LinearLayout.
            return new ActEditordelFamilyRelativesBinding((LinearLayout) rootView, etAddress,
                    etIdnumber, etMirro, etName, etPhone, rbNatureBoy, rbNatureGirl, binding_titlebar,
                    tvBirthday, tvDel, tvRelation, tvSubmit);
        }
        // For a missing et_phone, the message ends with the resource name id/et_phone, prefixed by
        // the package.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
