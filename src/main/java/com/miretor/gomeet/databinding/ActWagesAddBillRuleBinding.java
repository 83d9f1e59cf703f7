/*
 * Gives typed access to the act_wages_add_bill_rule layout: a LinearLayout root whose only
 * required child is an included title bar, exposed as a nested TitlebarBinding. bind is the sole
 * path to an instance and is reached from both inflate overloads.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWagesAddBillRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Private; bind is the only caller.
   */
  private ActWagesAddBillRuleBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesAddBillRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added by hand rather than through the inflater, so bind gets the layout's root
   * even when attaching.
   */
  @NonNull
  public static ActWagesAddBillRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_wages_add_bill_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesAddBillRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActWagesAddBillRuleBinding((LinearLayout) rootView, binding_titlebar);
    }
    // Runs only when titlebar was not found; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
