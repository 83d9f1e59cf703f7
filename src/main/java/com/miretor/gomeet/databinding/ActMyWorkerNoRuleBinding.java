/*
 * Binds the act_my_worker_no_rule layout, whose only required view is the titlebar, to a binding
 * that holds the LinearLayout root and a titlebar binding. inflate builds the tree and calls bind.
 * bind either wraps the titlebar view or throws a NullPointerException naming the titlebar id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActMyWorkerNoRuleBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final TitlebarBinding titlebar;

  private ActMyWorkerNoRuleBinding(@NotNull LinearLayout rootView,
      @NotNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.titlebar = titlebar;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ActMyWorkerNoRuleBinding inflate(@NotNull LayoutInflater inflater) {
    // The root comes back unattached; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActMyWorkerNoRuleBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in this call, and addView below attaches only on request, so bind always
    // sees the inflated root.
    View root = inflater.inflate(R.layout.act_my_worker_no_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ActMyWorkerNoRuleBinding bind(@NotNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The only lookup, so titlebar is the only id the error can ever name.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // Requires the layout's top element to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new ActMyWorkerNoRuleBinding((LinearLayout) rootView, binding_titlebar);
    }
    // Reached only when the titlebar lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
