/*
 * Holds typed references to the views of the activity_add_worker_settlement layout, which has a
 * LinearLayout root. Callers either inflate the layout through one of the two inflate overloads or
 * hand an already inflated tree to bind. Both paths end in bind, which looks up each required
 * child by id and builds the instance. Once built, every public field is final and non-null, so
 * callers can read them without further lookups or null checks. getRoot gives back the top-level
 * LinearLayout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.DefaultTitleBar;

public final class ActivityAddWorkerSettlementBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It stays private and is exposed only through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView leftButtonOnly;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final LinearLayout onlyButtonLin;

  @NonNull
  public final TextView payType;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView rightView;

  @NonNull
  public final TextView settlementMonth;

  /**
   * Typed as the app's own DefaultTitleBar, so the lookup in bind casts to that class and throws
   * ClassCastException if the view with id title_bar has another type.
   */
  @NonNull
  public final DefaultTitleBar titleBar;

  @NonNull
  public final LinearLayout twoButtonLin;

  private ActivityAddWorkerSettlementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerView, @NonNull TextView leftButton, @NonNull TextView leftButtonOnly,
      @NonNull ImageButton leftView, @NonNull LinearLayout onlyButtonLin, @NonNull TextView payType,
      @NonNull TextView projectName, @NonNull RecyclerView recyclerview,
      @NonNull TextView rightButton, @NonNull TextView rightView,
      @NonNull TextView settlementMonth, @NonNull DefaultTitleBar titleBar,
      @NonNull LinearLayout twoButtonLin) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.leftButton = leftButton;
    this.leftButtonOnly = leftButtonOnly;
    this.leftView = leftView;
    this.onlyButtonLin = onlyButtonLin;
    this.payType = payType;
    this.projectName = projectName;
    this.recyclerview = recyclerview;
    this.rightButton = rightButton;
    this.rightView = rightView;
    this.settlementMonth = settlementMonth;
    this.titleBar = titleBar;
    this.twoButtonLin = twoButtonLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWorkerSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWorkerSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false for attachToRoot. The parent still supplies layout params for the
    // root, and inflate returns the layout's own root instead of parent, which bind needs for its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.activity_add_worker_settlement, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent; the one-argument overload passes false, so parent is never touched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWorkerSettlementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break reports the view that failed. For example,
      // if center_view is found but left_button is not, the message names left_button and the
      // eleven later ids are never looked up.
      id = R.id.center_view;
      TextView centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_button_only;
      TextView leftButtonOnly = rootView.findViewById(id);
      if (leftButtonOnly == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.only_button_lin;
      LinearLayout onlyButtonLin = rootView.findViewById(id);
      if (onlyButtonLin == null) {
        break missingId;
      }

      id = R.id.pay_type;
      TextView payType = rootView.findViewById(id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_view;
      TextView rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.settlement_month;
      TextView settlementMonth = rootView.findViewById(id);
      if (settlementMonth == null) {
        break missingId;
      }

      id = R.id.title_bar;
      DefaultTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.two_button_lin;
      LinearLayout twoButtonLin = rootView.findViewById(id);
      if (twoButtonLin == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast assumes the root passed in is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityAddWorkerSettlementBinding((LinearLayout) rootView, centerView,
          leftButton, leftButtonOnly, leftView, onlyButtonLin, payType, projectName, recyclerview,
          rightButton, rightView, settlementMonth, titleBar, twoButtonLin);
    }
    // The message names the resource in full, e.g. "com.miretor.gomeet:id/center_view", rather
    // than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
