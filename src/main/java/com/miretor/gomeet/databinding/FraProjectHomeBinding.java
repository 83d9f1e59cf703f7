/*
 * Binds the fra_project_home layout, rooted in a LinearLayout, to typed fields for its seven
 * required child views: two hint containers, a RecyclerView, a framework SearchView, a
 * SwipeRefreshLayout and two TextViews. The inflate overloads build the tree detached, optionally
 * add it to parent, and pass it to bind. bind checks the ids one by one and builds the holder only
 * when all are found, casting the root last.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class FraProjectHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linHintNologin;

  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is android.widget.SearchView, not the AndroidX one; a layout that declares the AndroidX
   * class under this id throws ClassCastException during bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNologin;

  @NonNull
  public final TextView tvTitle;

  private FraProjectHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHintNologin, @NonNull LinearLayout linHintNomessage,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvNologin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linHintNologin = linHintNologin;
    this.linHintNomessage = linHintNomessage;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNologin = tvNologin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraProjectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraProjectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root stays the layout's own LinearLayout
    // and bind never searches or casts the parent.
    View root = inflater.inflate(R.layout.fra_project_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraProjectHomeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The first missing id in this order is the one reported; for example, with lin_hint_nologin
      // present but lin_hint_nomessage absent, the message names lin_hint_nomessage and
      // recyclerView is never looked up.
      id = R.id.lin_hint_nologin;
      LinearLayout linHintNologin = rootView.findViewById(id);
      if (linHintNologin == null) {
        break missingId;
      }

      id = R.id.lin_hint_nomessage;
      LinearLayout linHintNomessage = rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_nologin;
      TextView tvNologin = rootView.findViewById(id);
      if (tvNologin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting here means a root that is not a LinearLayout fails with ClassCastException rather
      // than the missing-view message.
      return new FraProjectHomeBinding((LinearLayout) rootView, linHintNologin, linHintNomessage,
          recyclerView, searchView, swipeRefreshLayout, tvNologin, tvTitle);
    }
    // Reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
