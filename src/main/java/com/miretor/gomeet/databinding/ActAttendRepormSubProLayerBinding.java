/*
 * Binds the act_attend_reporm_sub_pro_layer layout to typed fields for a title bar, a LinearLayout
 * under lin_titles, a PullToRefreshListView and two TextViews. It uses the same five ids and types
 * as ActAttendSublayerBinding, but inflates its own layout resource. Both inflate methods end in
 * bind, which checks each id in order and throws for the first one not found.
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

public final class ActAttendRepormSubProLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linTitles;

  /**
   * Found under lv_pulllistview, not lv_listview as in the sibling bindings; a layout that names
   * the list lv_listview fails this lookup.
   */
  @NonNull
  public final PullToRefreshListView lvPulllistview;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvProjectscope;

  private ActAttendRepormSubProLayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linTitles, @NonNull PullToRefreshListView lvPulllistview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvProjectname,
      @NonNull TextView tvProjectscope) {
    this.rootView = rootView;
    this.linTitles = linTitles;
    this.lvPulllistview = lvPulllistview;
    this.titlebar = titlebar;
    this.tvProjectname = tvProjectname;
    this.tvProjectscope = tvProjectscope;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttendRepormSubProLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttendRepormSubProLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is this layout's root; any parent is used
    // only for layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.act_attend_reporm_sub_pro_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttendRepormSubProLayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If tv_projectscope is the only id absent, the first four lookups pass, id is left as
    // R.id.tv_projectscope, and the throw below names it.
    missingId: {
      id = R.id.lin_titles;
      LinearLayout linTitles = (LinearLayout) rootView.findViewById(id);
      if (linTitles == null) {
        break missingId;
      }

      id = R.id.lv_pulllistview;
      PullToRefreshListView lvPulllistview = (PullToRefreshListView) rootView.findViewById(id);
      if (lvPulllistview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_projectname;
      TextView tvProjectname = (TextView) rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_projectscope;
      TextView tvProjectscope = (TextView) rootView.findViewById(id);
      if (tvProjectscope == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the bound tree's root to be a LinearLayout, matching the
      // type getRoot returns.
      return new ActAttendRepormSubProLayerBinding((LinearLayout) rootView, linTitles,
          lvPulllistview, binding_titlebar, tvProjectname, tvProjectscope);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
