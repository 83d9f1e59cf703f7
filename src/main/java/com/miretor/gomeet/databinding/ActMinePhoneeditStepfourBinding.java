/*
 * Binds the act_mine_phoneedit_stepfour layout to a VerificationCodeView, a titlebar binding, a
 * submit TextView and a TimeTextView under a LinearLayout root. inflate builds the tree and passes
 * it to bind, which looks up each id in turn and constructs the instance only when all four are
 * present. A missing id ends binding with a NullPointerException that carries the resource name of
 * that id.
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

public final class ActMinePhoneeditStepfourBinding implements ViewBinding {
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

  private ActMinePhoneeditStepfourBinding(@NotNull LinearLayout rootView,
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
  public static ActMinePhoneeditStepfourBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActMinePhoneeditStepfourBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when asked, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.act_mine_phoneedit_stepfour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ActMinePhoneeditStepfourBinding bind(@NotNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // Lookups run in the order icv, titlebar, tv_submit, tv_time, and the first absent one
      // decides which id the error names.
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
      // The generic findViewById casts on assignment, so a tv_time view of another class throws
      // ClassCastException here rather than taking the missing-id path.
      TimeTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActMinePhoneeditStepfourBinding((LinearLayout) rootView, icv, binding_titlebar,
          tvSubmit, tvTime);
    }
    // Example: with icv, titlebar and tv_submit found and tv_time absent, id is R.id.tv_time when
    // control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
