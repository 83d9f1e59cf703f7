/*
 * Binds the act_wages_add_attend_rule layout, whose LinearLayout root has a single required child:
 * an included title bar wrapped in a TitlebarBinding. Both inflate overloads build the tree and
 * pass its root to bind.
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

public final class ActWagesAddAttendRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActWagesAddAttendRuleBinding(@NonNull LinearLayout rootView,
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
  public static ActWagesAddAttendRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params. Attaching happens in the next step, which
   * needs parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActWagesAddAttendRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_wages_add_attend_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesAddAttendRuleBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only way out of this block without returning is a missing
    // titlebar, so any exception from here names titlebar.
    missingId: {
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActWagesAddAttendRuleBinding((LinearLayout) rootView, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
