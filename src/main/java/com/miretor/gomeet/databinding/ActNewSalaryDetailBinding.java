/*
 * Binds the act_new_salary_detail layout to an ImageButton, an EditText, an ImageView and three
 * TextViews under a LinearLayout root. Unlike the other bindings shown, it holds no nested
 * titlebar binding, and its return button and title are direct fields. inflate feeds the tree to
 * bind, which checks six ids in order and throws a NullPointerException naming the first missing
 * one.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActNewSalaryDetailBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  /**
   * Found directly by the btn_return id, not through a TitlebarBinding as in the other layouts
   * shown.
   */
  @NotNull
  public final ImageButton btnReturn;

  @NotNull
  public final EditText etMoney;

  @NotNull
  public final ImageView ivAction;

  @NotNull
  public final TextView tvTitle;

  @NotNull
  public final TextView tvUnit;

  @NotNull
  public final TextView tvWait;

  private ActNewSalaryDetailBinding(@NotNull LinearLayout rootView,
      @NotNull ImageButton btnReturn, @NotNull EditText etMoney, @NotNull ImageView ivAction,
      @NotNull TextView tvTitle, @NotNull TextView tvUnit, @NotNull TextView tvWait) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.etMoney = etMoney;
    this.ivAction = ivAction;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvWait = tvWait;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ActNewSalaryDetailBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActNewSalaryDetailBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches the root only when asked, and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.act_new_salary_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ActNewSalaryDetailBinding bind(@NotNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // Six lookups run in the order btn_return, et_money, iv_action, tv_title, tv_unit, tv_wait,
      // and the first null result ends the chain.
      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = rootView.findViewById(id);
      if (tvWait == null) {
        break missingId;
      }

      // The cast needs a LinearLayout as the top element; the three TextViews go in as title,
      // unit, wait, and any swap among them would still compile.
      return new ActNewSalaryDetailBinding((LinearLayout) rootView, btnReturn, etMoney, ivAction,
          tvTitle, tvUnit, tvWait);
    }
    // Example: when every view but tv_wait is found, id holds R.id.tv_wait and the exception text
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
