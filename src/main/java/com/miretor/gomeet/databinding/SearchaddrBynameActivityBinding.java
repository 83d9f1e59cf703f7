/*
 * Inflates the searchaddr_byname_activity layout and binds a return button, a nested LinearLayout,
 * a list view, an autocomplete text field and two text views, next to the LinearLayout root. The
 * inflate overloads differ only in how the parent is handled, and both finish in bind. bind
 * resolves the six ids in a fixed order and returns the holder only if all are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class SearchaddrBynameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  /**
   * A nested LinearLayout found by the lin_sarch id, as opposed to rootView, which is the layout's
   * root.
   */
  @NonNull
  public final LinearLayout linSarch;

  @NonNull
  public final ListView searchListview;

  /**
   * Typed as AutoCompleteTextView, so a view under this id must be of that class or a subclass. A
   * plain TextView here would make bind throw ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView searchTextview;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private SearchaddrBynameActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnReturn, @NonNull LinearLayout linSarch,
      @NonNull ListView searchListview, @NonNull AutoCompleteTextView searchTextview,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.linSarch = linSarch;
    this.searchListview = searchListview;
    this.searchTextview = searchTextview;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchaddrBynameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchaddrBynameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree, so bind receives the layout root. Attaching afterwards
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.searchaddr_byname_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchaddrBynameActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.lin_sarch;
      LinearLayout linSarch = rootView.findViewById(id);
      if (linSarch == null) {
        break missingId;
      }

      id = R.id.search_listview;
      ListView searchListview = rootView.findViewById(id);
      if (searchListview == null) {
        break missingId;
      }

      id = R.id.search_textview;
      // Assigning to the AutoCompleteTextView variable casts the found view. A wrong view type
      // under search_textview throws ClassCastException here instead of being reported as missing.
      AutoCompleteTextView searchTextview = rootView.findViewById(id);
      if (searchTextview == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, and it must be a LinearLayout or this
      // throws ClassCastException.
      return new SearchaddrBynameActivityBinding((LinearLayout) rootView, btnReturn, linSarch,
          searchListview, searchTextview, tvSubmit, tvTitle);
    }
    // id holds the step that failed. For example, if lin_sarch is absent, btn_return passes, the
    // block breaks with R.id.lin_sarch, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
