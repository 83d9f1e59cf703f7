/*
 * Gives typed access to the act_mine_phoneedit_stepone layout: a titlebar binding, a phone
 * TextView and a submit TextView under a LinearLayout root. Inflating hands the new tree straight
 * to bind, which checks the three ids in order and builds the binding only when each one resolves.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActMinePhoneeditSteponeBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final TitlebarBinding titlebar;

  @NotNull
  public final TextView tvPhone;

  @NotNull
  public final TextView tvSubmit;

  private ActMinePhoneeditSteponeBinding(@NotNull LinearLayout rootView,
      @NotNull TitlebarBinding titlebar, @NotNull TextView tvPhone, @NotNull TextView tvSubmit) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.tvPhone = tvPhone;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ActMinePhoneeditSteponeBinding inflate(@NotNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActMinePhoneeditSteponeBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_mine_phoneedit_stepone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ActMinePhoneeditSteponeBinding bind(@NotNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // titlebar is checked first here, so a layout lacking both titlebar and tv_phone reports
      // titlebar.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, matching the type getRoot
      // returns.
      return new ActMinePhoneeditSteponeBinding((LinearLayout) rootView, binding_titlebar, tvPhone,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning null, so callers never hold a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
