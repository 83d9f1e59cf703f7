/*
 * Binds act_contrlist_activity: a search field, a pull-to-refresh list and a titlebar under a
 * LinearLayout root. The two inflate methods build the view tree and pass its root to bind, and
 * bind can also be called directly on an existing root. bind checks et_name_serach,
 * fra_managers_lv and titlebar in that order and reports the first one missing by its resource
 * name.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActContrlistActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNameSerach;

  /**
   * The field name comes from the fra_managers_lv id. It is typed as the library's
   * PullToRefreshListView, not a plain ListView, so the layout must use that class or a subclass.
   */
  @NonNull
  public final PullToRefreshListView fraManagersLv;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActContrlistActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNameSerach, @NonNull PullToRefreshListView fraManagersLv,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.etNameSerach = etNameSerach;
    this.fraManagersLv = fraManagersLv;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActContrlistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActContrlistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_contrlist_activity, parent, false);
    // With attachToParent true this call needs a non-null parent; otherwise it throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActContrlistActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.fra_managers_lv;
      PullToRefreshListView fraManagersLv = rootView.findViewById(id);
      if (fraManagersLv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Wrapping the titlebar view yields a TitlebarBinding, so titlebar is not a View field like
      // the others.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActContrlistActivityBinding((LinearLayout) rootView, etNameSerach, fraManagersLv,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
