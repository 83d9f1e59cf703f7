/*
 * Binds layout act_current_edit_roll_call to final fields: an edit field, a pull-to-refresh list,
 * three text views and a titlebar bound as TitlebarByBtntextviewBinding. Both inflate overloads
 * inflate without attaching, optionally add the root to the parent, then delegate to bind. bind
 * looks up each ID in turn and constructs the binding only when all are present, so every field is
 * non-null once built. The nested titlebar binding is the way to reach that bar's inner views.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActCurrentEditRollCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Typed as TitlebarByBtntextviewBinding, not TitlebarBinding, so code written against one
   * titlebar binding type cannot use this field as the other.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvContratorName;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvTimedate;

  private ActCurrentEditRollCallBinding(@NonNull LinearLayout rootView, @NonNull EditText etValue,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarByBtntextviewBinding titlebar,
      @NonNull TextView tvContratorName, @NonNull TextView tvProjectName,
      @NonNull TextView tvTimedate) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvContratorName = tvContratorName;
    this.tvProjectName = tvProjectName;
    this.tvTimedate = tvTimedate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCurrentEditRollCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false: the root is
    // returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCurrentEditRollCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root, which bind needs; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.act_current_edit_roll_call, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws here, so callers that attach must
      // supply the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCurrentEditRollCallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports its ID.
    int id;
    // Lookups go in the order et_value, lv_listview, titlebar, tv_contratorName, tv_projectName,
    // tv_timedate. id is overwritten before each one, so only the first absent view is reported.
    missingId: {
      id = R.id.et_value;
      EditText etValue = rootView.findViewById(id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Wrapped only after the titlebar view is known to exist; an exception from
      // TitlebarByBtntextviewBinding.bind escapes before the three text views are checked.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_contratorName;
      TextView tvContratorName = rootView.findViewById(id);
      if (tvContratorName == null) {
        break missingId;
      }

      id = R.id.tv_projectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_timedate;
      TextView tvTimedate = rootView.findViewById(id);
      if (tvTimedate == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups pass; another root type throws
      // ClassCastException here.
      return new ActCurrentEditRollCallBinding((LinearLayout) rootView, etValue, lvListview,
          binding_titlebar, tvContratorName, tvProjectName, tvTimedate);
    }
    // Reached only through a break, so id is always the ID whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
