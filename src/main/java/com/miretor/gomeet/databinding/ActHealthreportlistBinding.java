/*
 * Binds the act_healthreportlist layout: a LinearLayout root with a PullToRefreshListView and an
 * included title bar whose own views are exposed through a nested TitlebarByBtntextviewBinding.
 * inflate builds the view tree and defers to bind, which finds both children by ID and wraps the
 * title bar's view before constructing the outer binding.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActHealthreportlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Nested binding for the included title bar; its views are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActHealthreportlistBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarByBtntextviewBinding titlebar) {
    this.rootView = rootView;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHealthreportlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHealthreportlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_healthreportlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHealthreportlistBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Found as a plain View because only its ID is checked here; the typed lookups inside it are
      // left to TitlebarByBtntextviewBinding.bind.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // lvListview is looked up before titlebar, so if both are missing the error names
      // lv_listview.
      return new ActHealthreportlistBinding((LinearLayout) rootView, lvListview, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
