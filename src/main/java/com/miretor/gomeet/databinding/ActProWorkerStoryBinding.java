/*
 * Binds the act_pro_worker_story layout to typed fields: a search EditText, two hint
 * LinearLayouts, a PullToRefreshListView and a nested TitlebarBinding. The inflate overloads
 * produce the root view and route it through bind, which resolves the five ids in field order and
 * returns an immutable holder. If any id is absent, bind throws NullPointerException naming the
 * first missing one, so a layout change is caught at bind time. The two hint containers are
 * separate views under separate ids, and both must be present for binding to succeed.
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

public final class ActProWorkerStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final LinearLayout linHintNomessage;

  /**
   * Distinct from linHintNomessage: it is resolved from its own id, lin_hint_nomessage_search, and
   * checked separately.
   */
  @NonNull
  public final LinearLayout linHintNomessageSearch;

  @NonNull
  public final PullToRefreshListView lvProWorkerstory;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActProWorkerStoryBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNameSerach, @NonNull LinearLayout linHintNomessage,
      @NonNull LinearLayout linHintNomessageSearch,
      @NonNull PullToRefreshListView lvProWorkerstory, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.etNameSerach = etNameSerach;
    this.linHintNomessage = linHintNomessage;
    this.linHintNomessageSearch = linHintNomessageSearch;
    this.lvProWorkerstory = lvProWorkerstory;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProWorkerStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root with default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProWorkerStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent, if given, only supplies layout params, and
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.act_pro_worker_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProWorkerStoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.et_name_serach;
      // The lookups run in field order, so a layout missing both et_name_serach and
      // lv_pro_workerstory reports et_name_serach.
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.lin_hint_nomessage;
      LinearLayout linHintNomessage = rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }

      id = R.id.lin_hint_nomessage_search;
      LinearLayout linHintNomessageSearch = rootView.findViewById(id);
      if (linHintNomessageSearch == null) {
        break missingId;
      }

      id = R.id.lv_pro_workerstory;
      PullToRefreshListView lvProWorkerstory = rootView.findViewById(id);
      if (lvProWorkerstory == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // TitlebarBinding.bind is called only after the four earlier lookups succeed, so it never
      // runs for a layout that is already missing a view.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActProWorkerStoryBinding((LinearLayout) rootView, etNameSerach, linHintNomessage,
          linHintNomessageSearch, lvProWorkerstory, binding_titlebar);
    }
    // id holds the id of the lookup that triggered the break; getResourceName turns it into its
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.miretor.gomeet:id/et_name_serach".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
