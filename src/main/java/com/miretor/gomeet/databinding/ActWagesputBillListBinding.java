/*
 * Binds the act_wagesput_bill_list layout: a select-all CheckBox, a pull-to-refresh list, a
 * RelativeLayout, an included title bar and three TextViews, under a LinearLayout root. inflate
 * creates the tree and calls bind. bind resolves the views in a fixed order and throws a
 * NullPointerException that names the first id it cannot find. getRoot gives the caller the outer
 * view to display.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActWagesputBillListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Declared as RelativeLayout to match this layout. The worker-list layout types the same id as a
   * LinearLayout, so each holder depends on its own layout file.
   */
  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * Nested binding for the included title bar; its child views sit on this object's fields.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvSubmit;

  private ActWagesputBillListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAll,
      @NonNull PullToRefreshListView lvListview, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvDate,
      @NonNull TextView tvProjectname, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.lvListview = lvListview;
    this.relSendemail = relSendemail;
    this.titlebar = titlebar;
    this.tvDate = tvDate;
    this.tvProjectname = tvProjectname;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesputBillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWagesputBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false and attaches by hand below. A true flag with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_wagesput_bill_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesputBillListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup stores its id before the null check, so a break carries the right id to the
    // error path after the block.
    missingId: {
      id = R.id.cb_all;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.rel_sendemail;
      RelativeLayout relSendemail = rootView.findViewById(id);
      if (relSendemail == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // A failure inside the included title bar is thrown from TitlebarBinding.bind with that
      // layout's missing id.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Succeeds only when rootView is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ActWagesputBillListBinding((LinearLayout) rootView, cbAll, lvListview, relSendemail,
          binding_titlebar, tvDate, tvProjectname, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
