/*
 * Binds the mine_act_compony_list layout: a ListView, a text view, a SearchView and an included
 * title bar. Both inflate overloads end in bind, which walks the IDs lv_compony_list,
 * searchCancel, searchView and titlebar in that order. It builds the object only when every one
 * resolves, and otherwise throws NullPointerException naming the first that did not.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class MineActComponyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvComponyList;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final SearchView searchView;

  /**
   * Wrapped in its own TitlebarBinding, which is built last in bind, after the other three
   * children are found.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private MineActComponyListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvComponyList, @NonNull TextView searchCancel,
      @NonNull SearchView searchView, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.lvComponyList = lvComponyList;
    this.searchCancel = searchCancel;
    this.searchView = searchView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is not attached; the
   * caller must add it to a container itself.
   */
  @NonNull
  public static MineActComponyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActComponyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_act_compony_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActComponyListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Every lookup assigns id before testing its result, which is what lets the code after this
    // block report the failing view.
    missingId: {
      id = R.id.lv_compony_list;
      ListView lvComponyList = rootView.findViewById(id);
      if (lvComponyList == null) {
        break missingId;
      }

      id = R.id.searchCancel;
      TextView searchCancel = rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new MineActComponyListBinding((LinearLayout) rootView, lvComponyList, searchCancel,
          searchView, binding_titlebar);
    }
    // Example: with the list found but no searchCancel view, id is R.id.searchCancel at the break,
    // so the message names it in the form package:id/searchCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
