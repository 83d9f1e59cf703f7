/*
 * Binds the views of the act_workersall_new_noteam layout to typed final fields. inflate builds
 * the view tree and hands its root to bind. bind finds each required child by id, wraps the
 * titlebar child in a TitlebarBinding, and calls the private constructor only when all eight
 * lookups succeed. A missing child stops bind with a NullPointerException naming it. The list here
 * is a RecyclerView held in lvList, and getRoot returns the root LinearLayout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * The private constructor leaves bind as the single way to obtain an instance, so each looked-up
 * view field is non-null once one exists.
 */
public final class ActWorkersallNewNoteamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final ImageView ivSearchworker;

  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final LinearLayout linHintNomessageSearch;

  @NonNull
  public final RecyclerView lvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvRule;

  private ActWorkersallNewNoteamBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNameSerach, @NonNull ImageView ivSearchworker,
      @NonNull LinearLayout linHintNomessage, @NonNull LinearLayout linHintNomessageSearch,
      @NonNull RecyclerView lvList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.etNameSerach = etNameSerach;
    this.ivSearchworker = ivSearchworker;
    this.linHintNomessage = linHintNomessage;
    this.linHintNomessageSearch = linHintNomessageSearch;
    this.lvList = lvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titlebar = titlebar;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkersallNewNoteamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout parameters from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkersallNewNoteamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns this layout's root, not parent; attaching, when
    // asked, happens on the next lines.
    View root = inflater.inflate(R.layout.act_workersall_new_noteam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkersallNewNoteamBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup stores its id first, so a break at any step reports the view that was absent;
    // lookups stop at the first gap.
    missingId: {
      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.iv_searchworker;
      ImageView ivSearchworker = rootView.findViewById(id);
      if (ivSearchworker == null) {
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

      id = R.id.lv_list;
      // lv_list must be a RecyclerView; the generic findViewById result is cast to that type on
      // assignment, so another class throws ClassCastException here.
      RecyclerView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found.
      return new ActWorkersallNewNoteamBinding((LinearLayout) rootView, etNameSerach,
          ivSearchworker, linHintNomessage, linHintNomessageSearch, lvList, swipeRefreshLayout,
          binding_titlebar, tvRule);
    }
    // For example, a root lacking lv_list gets past the first four lookups and ends up here with
    // id equal to R.id.lv_list, so the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
