/*
 * Binds the views of the contract_compony_list layout: an EditText, a RecyclerView, a TextView and
 * an included title bar. Both inflate overloads end in bind, which finds each view by id under the
 * given root and wraps the title bar view in its own TitlebarBinding. The holder is built only
 * when all four views are found. A missing view makes bind throw a NullPointerException that names
 * that view's resource.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ContractComponyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final RecyclerView lvComponyList;

  /**
   * This field holds a nested binding object, not a View; the title bar's own views are reached
   * through it.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvCompanySearchSubmit;

  private ContractComponyListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCompanyName, @NonNull RecyclerView lvComponyList,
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
  public static ContractComponyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractComponyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the layout params. Attaching is
    // left to addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.contract_compony_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractComponyListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.et_company_name;
      EditText etCompanyName = rootView.findViewById(R.id.et_company_name);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.lv_compony_list;
      RecyclerView lvComponyList = rootView.findViewById(R.id.lv_compony_list);
      if (lvComponyList == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }
      // The included title bar goes through TitlebarBinding.bind, so the title bar's own children
      // are checked there. That call can throw for a view missing inside the title bar even though
      // titlebar itself was found.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_company__search_submit;
      TextView tvCompanySearchSubmit = rootView.findViewById(R.id.tv_company__search_submit);
      if (tvCompanySearchSubmit == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ContractComponyListBinding((LinearLayout) rootView, etCompanyName, lvComponyList,
          binding_titlebar, tvCompanySearchSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
