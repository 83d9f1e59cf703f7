/*
 * Wraps an inflated act_workersall_new layout so callers reach its views through typed fields
 * instead of repeated lookups. inflate builds the view tree and passes its root to bind. bind
 * finds each required child by id under that root and hands them all to the private constructor.
 * If any child is absent, bind throws a NullPointerException naming that id, so no half-filled
 * instance exists. The titlebar child is kept as a nested TitlebarBinding, and getRoot returns the
 * root LinearLayout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Only bind creates instances, since the constructor is private; all fields are final and are set
 * there once.
 */
public final class ActWorkersallNewBinding implements ViewBinding {
  /**
   * bind casts the root it was given to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final ExpandableListView expandableListview;

  @NonNull
  public final ImageView ivSearchworker;

  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final LinearLayout linHintNomessageSearch;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvRule;

  private ActWorkersallNewBinding(@NonNull LinearLayout rootView, @NonNull EditText etNameSerach,
      @NonNull ExpandableListView expandableListview, @NonNull ImageView ivSearchworker,
      @NonNull LinearLayout linHintNomessage, @NonNull LinearLayout linHintNomessageSearch,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.etNameSerach = etNameSerach;
    this.expandableListview = expandableListview;
    this.ivSearchworker = ivSearchworker;
    this.linHintNomessage = linHintNomessage;
    this.linHintNomessageSearch = linHintNomessageSearch;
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
  public static ActWorkersallNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkersallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is what bind needs; parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.act_workersall_new, parent, false);
    // With attachToParent true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkersallNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order below; the first null breaks out of this labelled block with id
    // left on that view, so later lookups and the constructor are skipped.
    missingId: {
      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.expandable_listview;
      ExpandableListView expandableListview = rootView.findViewById(id);
      if (expandableListview == null) {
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
      // The titlebar is found as a plain View and wrapped here, so the field holds its binding,
      // not the view.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      return new ActWorkersallNewBinding((LinearLayout) rootView, etNameSerach, expandableListview,
          ivSearchworker, linHintNomessage, linHintNomessageSearch, swipeRefreshLayout,
          binding_titlebar, tvRule);
    }
    // Reached only by a break; getResourceName renders the id as package:type/entry, for example a
    // name ending in id/tv_rule when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
