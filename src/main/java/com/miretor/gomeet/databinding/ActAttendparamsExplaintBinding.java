/*
 * Binds the act_attendparams_explaint layout, exposing only its root LinearLayout and the title
 * bar as a nested TitlebarBinding. inflate creates the tree and calls bind, which has one required
 * id to check.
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

public final class ActAttendparamsExplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActAttendparamsExplaintBinding(@NonNull LinearLayout rootView,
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
  public static ActAttendparamsExplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttendparamsExplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; addView attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.act_attendparams_explaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttendparamsExplaintBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block wraps a single lookup here; if titlebar is absent, id is R.id.titlebar and
    // the code below throws naming it.
    missingId: {
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActAttendparamsExplaintBinding((LinearLayout) rootView, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
