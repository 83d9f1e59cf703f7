/*
 * Gives typed handles to the views of the act_mine_authorization layout, using the same flow as
 * the other bindings: inflate hands the new root to bind, which looks up each required id and
 * either builds the instance or throws naming the first missing one. The titlebar entry is handled
 * differently: its view is wrapped by TitlebarBinding.bind and stored as a nested binding.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollListView;

public final class ActMineAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBtnAdd;

  /**
   * Here lv_listview is a NonScrollListView, while the same id name holds a pull-to-refresh list
   * in the add layout, so each binding's field type follows its own layout.
   */
  @NonNull
  public final NonScrollListView lvListview;

  @NonNull
  public final ScrollView svScrollview;

  /**
   * Holds a TitlebarBinding built from the titlebar view, not the view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvDividerListviewBottom;

  private ActMineAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibBtnAdd, @NonNull NonScrollListView lvListview,
      @NonNull ScrollView svScrollview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvDividerListviewBottom) {
    this.rootView = rootView;
    this.ibBtnAdd = ibBtnAdd;
    this.lvListview = lvListview;
    this.svScrollview = svScrollview;
    this.titlebar = titlebar;
    this.tvDividerListviewBottom = tvDividerListviewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMineAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_mine_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMineAuthorizationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ib_btn_add;
      ImageButton ibBtnAdd = rootView.findViewById(id);
      if (ibBtnAdd == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      NonScrollListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.sv_scrollview;
      ScrollView svScrollview = rootView.findViewById(id);
      if (svScrollview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Looked up as a plain View because it is only passed on to TitlebarBinding.bind. Any
      // exception that call throws is not caught here and leaves this bind before
      // tv_divider_listview_bottom is checked.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_divider_listview_bottom;
      TextView tvDividerListviewBottom = rootView.findViewById(id);
      if (tvDividerListviewBottom == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException even though every lookup passed.
      return new ActMineAuthorizationBinding((LinearLayout) rootView, ibBtnAdd, lvListview,
          svScrollview, binding_titlebar, tvDividerListviewBottom);
    }
    // Same failure path as every lookup above: id holds the last id assigned, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
