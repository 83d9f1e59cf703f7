/*
 * Gives typed access to the views of the act_wagesput_bygd_workers layout: a check box, a
 * pull-to-refresh list, a relative layout, a nested title bar and a submit text. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * ID, wraps the titlebar child in its own binding, and stores them all in a new instance. If any
 * lookup finds nothing, bind throws a NullPointerException that names the first absent ID.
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

/**
 * Only bind calls the private constructor, so every field points into the single tree whose top is
 * returned by getRoot().
 */
public final class ActWagesputBygdWorkersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * Holds the nested binding built from the view with ID titlebar, not that view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  private ActWagesputBygdWorkersBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAll,
      @NonNull PullToRefreshListView lvListview, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.lvListview = lvListview;
    this.relSendemail = relSendemail;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesputBygdWorkersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWagesputBygdWorkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while leaving attachment to the next lines. When attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.act_wagesput_bygd_workers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesputBygdWorkersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first absent view. For
    // example, with cb_all present and lv_listview absent, the message names lv_listview.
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
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout and is reached only after all
      // five lookups succeed.
      return new ActWagesputBygdWorkersBinding((LinearLayout) rootView, cbAll, lvListview,
          relSendemail, binding_titlebar, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
