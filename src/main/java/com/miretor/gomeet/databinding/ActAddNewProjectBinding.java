/*
 * Wraps the act_add_new_project layout in a typed holder. inflate creates the tree and delegates
 * to bind. bind looks up eight required children in order and binds the included title bar through
 * TitlebarBinding. The private constructor then stores them in final fields. Any required id that
 * is missing makes bind throw and name that id.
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

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.ClearEditText;

public final class ActAddNewProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText cePlace;

  @NonNull
  public final ClearEditText ceProjectMoney;

  @NonNull
  public final ClearEditText ceProjectName;

  /**
   * An EditText, unlike the other ce fields, which are ClearEditText; bind looks it up with this
   * type.
   */
  @NonNull
  public final EditText ceRange;

  @NonNull
  public final ClearEditText ceStartTime;

  @NonNull
  public final ClearEditText ceStopTime;

  /**
   * This field uses TitlebarBinding, whereas the milepost and second project holders use
   * TitlebarByBtntextviewBinding, so it exposes that binding's fields instead.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  private ActAddNewProjectBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText cePlace,
      @NonNull ClearEditText ceProjectMoney, @NonNull ClearEditText ceProjectName,
      @NonNull EditText ceRange, @NonNull ClearEditText ceStartTime,
      @NonNull ClearEditText ceStopTime, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cePlace = cePlace;
    this.ceProjectMoney = ceProjectMoney;
    this.ceProjectName = ceProjectName;
    this.ceRange = ceRange;
    this.ceStartTime = ceStartTime;
    this.ceStopTime = ceStopTime;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddNewProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddNewProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent manually below,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.act_add_new_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddNewProjectBinding bind(@NonNull View rootView) {
    // Resolve each required child view; stop at the first missing id.
    int id;
    // A failed check breaks out of this block to the throw below, with id still naming the child
    // that was not found.
    missingId: {
      id = R.id.ce_place;
      ClearEditText cePlace = rootView.findViewById(id);
      if (cePlace == null) {
        break missingId;
      }

      id = R.id.ce_project_money;
      ClearEditText ceProjectMoney = rootView.findViewById(id);
      if (ceProjectMoney == null) {
        break missingId;
      }

      id = R.id.ce_project_name;
      ClearEditText ceProjectName = rootView.findViewById(id);
      if (ceProjectName == null) {
        break missingId;
      }

      id = R.id.ce_range;
      EditText ceRange = rootView.findViewById(id);
      if (ceRange == null) {
        break missingId;
      }

      id = R.id.ce_start_time;
      ClearEditText ceStartTime = rootView.findViewById(id);
      if (ceStartTime == null) {
        break missingId;
      }

      id = R.id.ce_stop_time;
      ClearEditText ceStopTime = rootView.findViewById(id);
      if (ceStopTime == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar child is wrapped in its own binding before tv_submit is checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all eight children exist. The root must be a LinearLayout or the cast
      // throws.
      return new ActAddNewProjectBinding((LinearLayout) rootView, cePlace, ceProjectMoney,
          ceProjectName, ceRange, ceStartTime, ceStopTime, binding_titlebar, tvSubmit);
    }
    // For example, if ce_start_time is missing, id is R.id.ce_start_time and the exception message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
