/*
 * Gives typed access to the act_jie_close_tab layout: a LinearLayout root containing a nested
 * LinearLayout, a PullToRefreshListView, an included title bar and a TextView. inflate builds that
 * tree and passes its root to bind. bind finds the four children in order, wraps the title bar
 * view in a TitlebarBinding, and only then constructs the instance.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActJieCloseTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llJiesuanHint;

  @NonNull
  public final PullToRefreshListView lvSalary;

  /**
   * A nested binding over the included title bar view rather than a view itself; the title bar's
   * child views are fields of that binding.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvProName;

  private ActJieCloseTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llJiesuanHint, @NonNull PullToRefreshListView lvSalary,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvProName) {
    this.rootView = rootView;
    this.llJiesuanHint = llJiesuanHint;
    this.lvSalary = lvSalary;
    this.titlebar = titlebar;
    this.tvProName = tvProName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActJieCloseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActJieCloseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_jie_close_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActJieCloseTabBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ll_jiesuan_hint;
      LinearLayout llJiesuanHint = rootView.findViewById(id);
      if (llJiesuanHint == null) {
        break missingId;
      }

      id = R.id.lv_salary;
      PullToRefreshListView lvSalary = rootView.findViewById(id);
      if (lvSalary == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Built as soon as the title bar is found, so any exception from TitlebarBinding.bind
      // surfaces before tv_pro_name is checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_pro_name;
      TextView tvProName = rootView.findViewById(id);
      if (tvProName == null) {
        break missingId;
      }

      // All four lookups search under rootView only, and the cast needs that root to be a
      // LinearLayout.
      return new ActJieCloseTabBinding((LinearLayout) rootView, llJiesuanHint, lvSalary,
          binding_titlebar, tvProName);
    }
    // With, say, ll_jiesuan_hint present but lv_salary missing, id is lv_salary here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
