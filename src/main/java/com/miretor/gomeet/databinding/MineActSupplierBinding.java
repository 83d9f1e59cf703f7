/*
 * Binds the mine_act_supplier layout: a text view, a CheckBox, an EditText, a
 * PullToRefreshListView from the pull-to-refresh library, a RelativeLayout and an included title
 * bar. inflate produces the view tree, and bind resolves the six children in alphabetical ID
 * order, wrapping the title bar in a TitlebarBinding, before calling the private constructor. The
 * first absent ID stops the process with NullPointerException.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class MineActSupplierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnComponySendsup;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etNameSerach;

  /**
   * The field is typed as the pull-to-refresh list class, so if the view with this ID is of
   * another class, the generic findViewById assignment fails with ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView lvMineSupplier;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TitlebarBinding titlebar;

  private MineActSupplierBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnComponySendsup, @NonNull CheckBox cbAll, @NonNull EditText etNameSerach,
      @NonNull PullToRefreshListView lvMineSupplier, @NonNull RelativeLayout rlBottom,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.btnComponySendsup = btnComponySendsup;
    this.cbAll = cbAll;
    this.etNameSerach = etNameSerach;
    this.lvMineSupplier = lvMineSupplier;
    this.rlBottom = rlBottom;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView, so the inflater returns the inflated root and bind
   * receives that root itself rather than the parent.
   */
  @NonNull
  public static MineActSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_act_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActSupplierBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run btn_compony_sendsup, cb_all, et_name_serach, lv_mine_supplier, rl_bottom and
    // then titlebar. The ID reported on failure is the first absent one in that order, even if
    // several are missing.
    missingId: {
      id = R.id.btn_compony_sendsup;
      TextView btnComponySendsup = rootView.findViewById(id);
      if (btnComponySendsup == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.lv_mine_supplier;
      PullToRefreshListView lvMineSupplier = rootView.findViewById(id);
      if (lvMineSupplier == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new MineActSupplierBinding((LinearLayout) rootView, btnComponySendsup, cbAll,
          etNameSerach, lvMineSupplier, rlBottom, binding_titlebar);
    }
    // Example: a layout lacking both cb_all and rl_bottom reports only cb_all, since the break
    // happens at the second lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
