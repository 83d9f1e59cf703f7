/*
 * Gathers the views of layout act_towercrane_sidelook into a single nested TitlebarBinding. Both
 * inflate overloads go through bind. bind requires a titlebar view under the root and a
 * LinearLayout root, and throws otherwise.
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

public final class ActTowercraneSidelookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActTowercraneSidelookBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static ActTowercraneSidelookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTowercraneSidelookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. Attaching, if requested, is done by addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_towercrane_sidelook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTowercraneSidelookBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its resource name.
    int id;
    // Only one id is checked, so the thrown message can name only titlebar.
    missingId: {
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // titlebar is known to be non-null here, and wrapping it is the last step before the root is
      // cast to LinearLayout.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActTowercraneSidelookBinding((LinearLayout) rootView, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
