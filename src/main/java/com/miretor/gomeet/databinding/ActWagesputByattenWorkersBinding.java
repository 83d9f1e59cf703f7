/*
 * Holds typed references for the act_wagesput_byatten_workers layout: a select-all CheckBox, a
 * pull-to-refresh list, a RelativeLayout, an included title bar and two TextViews. inflate creates
 * the view tree and hands it to bind. bind resolves each id in sequence and builds the holder only
 * when every view is present. If one is missing, bind throws a NullPointerException naming it.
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

public final class ActWagesputByattenWorkersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * RelativeLayout here, matching this layout's declaration for rel_sendemail.
   */
  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * A TitlebarBinding, not a View, so the title bar's children are reached through its fields.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSubmit;

  private ActWagesputByattenWorkersBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAll,
      @NonNull PullToRefreshListView lvListview, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvRule, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.lvListview = lvListview;
    this.relSendemail = relSendemail;
    this.titlebar = titlebar;
    this.tvRule = tvRule;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesputByattenWorkersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWagesputByattenWorkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, while false keeps attachment under
    // the explicit addView. That addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_wagesput_byatten_workers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesputByattenWorkersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null jumps past the return to the throw with its
    // id. For example, if cb_all is present but lv_listview is absent, the message names
    // lv_listview, and rel_sendemail is never checked.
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
      // The title bar's own bind checks that layout's children and throws for any of them that are
      // missing.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast needs the layout's outermost element to be a LinearLayout.
      return new ActWagesputByattenWorkersBinding((LinearLayout) rootView, cbAll, lvListview,
          relSendemail, binding_titlebar, tvRule, tvSubmit);
    }
    // getResourceName turns the stored int id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
