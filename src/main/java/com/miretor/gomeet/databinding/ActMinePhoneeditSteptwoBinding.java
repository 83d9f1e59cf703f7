/*
 * Binds the act_mine_phoneedit_steptwo layout to a VerificationCodeView, a titlebar binding, a
 * submit TextView and a TimeTextView under a LinearLayout root. Each inflate path produces the
 * tree and calls bind. bind checks the four ids one after another, then passes the found views to
 * the private constructor. The first missing id raises a NullPointerException that names it, so no
 * partial binding is ever returned.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.TimeTextView;
import com.miretor.gomeet.view.VerificationCodeView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActMinePhoneeditSteptwoBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final VerificationCodeView icv;

  @NotNull
  public final TitlebarBinding titlebar;

  @NotNull
  public final TextView tvSubmit;

  @NotNull
  public final TimeTextView tvTime;

  private ActMinePhoneeditSteptwoBinding(@NotNull LinearLayout rootView,
      @NotNull VerificationCodeView icv, @NotNull TitlebarBinding titlebar,
      @NotNull TextView tvSubmit, @NotNull TimeTextView tvTime) {
    this.rootView = rootView;
    this.icv = icv;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ActMinePhoneeditSteptwoBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActMinePhoneeditSteptwoBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. When attaching is requested, the root is added below so the
    // result refers to the inflated root, not the parent.
    View root = inflater.inflate(R.layout.act_mine_phoneedit_steptwo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ActMinePhoneeditSteptwoBinding bind(@NotNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The order of checks is icv, titlebar, tv_submit, tv_time; changing it changes which id a
      // layout missing several views reports.
      id = R.id.icv;
      VerificationCodeView icv = rootView.findViewById(id);
      if (icv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // A view with id tv_time that is not a TimeTextView fails this assignment with
      // ClassCastException, not with the missing-id exception.
      TimeTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActMinePhoneeditSteptwoBinding((LinearLayout) rootView, icv, binding_titlebar,
          tvSubmit, tvTime);
    }
    // Example: with every view present except tv_submit, id is R.id.tv_submit when control arrives
    // here, and tv_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
