/*
 * Keeps typed references to the act_subworker_all layout: a search EditText, a pull-to-refresh
 * list and a nested title bar binding under a LinearLayout root. inflate creates the tree and
 * hands it to bind. bind resolves the three children in order and throws a NullPointerException
 * that names the first one missing.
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

public final class ActSubworkerAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name mirrors the act_worker_all_et_serach ID as spelled.
   */
  @NonNull
  public final EditText actWorkerAllEtSerach;

  /**
   * Typed as the pull-to-refresh list view, so the layout must declare that class for
   * act_worker_all_lv_list.
   */
  @NonNull
  public final PullToRefreshListView actWorkerAllLvList;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActSubworkerAllBinding(@NonNull LinearLayout rootView,
      @NonNull EditText actWorkerAllEtSerach, @NonNull PullToRefreshListView actWorkerAllLvList,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.actWorkerAllEtSerach = actWorkerAllEtSerach;
    this.actWorkerAllLvList = actWorkerAllLvList;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSubworkerAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSubworkerAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.act_subworker_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSubworkerAllBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block through break reaches the error path, with id naming the absent view.
    missingId: {
      id = R.id.act_worker_all_et_serach;
      EditText actWorkerAllEtSerach = rootView.findViewById(id);
      if (actWorkerAllEtSerach == null) {
        break missingId;
      }

      id = R.id.act_worker_all_lv_list;
      PullToRefreshListView actWorkerAllLvList = rootView.findViewById(id);
      if (actWorkerAllLvList == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Builds the title bar binding from the included view. It is checked last, after the search
      // field and the list.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActSubworkerAllBinding((LinearLayout) rootView, actWorkerAllEtSerach,
          actWorkerAllLvList, binding_titlebar);
    }
    // For example, a layout lacking only the title bar produces a message that ends with a name of
    // the form package:id/titlebar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
