/*
 * Binds the worker admin info layout, a LinearLayout root, to one LinearLayout section, a nested
 * title bar binding and two text views. inflate creates the tree from
 * R.layout.act_workeradmin_info and calls bind. bind checks the four ids in order and wraps the
 * title bar with TitlebarBinding.bind. It then returns the filled object, or throws an error
 * naming the first id it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWorkeradminInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linIsAdmin;

  /**
   * Nested binding that bind builds from the view found under R.id.titlebar.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvIsAdmin;

  private ActWorkeradminInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linIsAdmin, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvCertificate, @NonNull TextView tvIsAdmin) {
    this.rootView = rootView;
    this.linIsAdmin = linIsAdmin;
    this.titlebar = titlebar;
    this.tvCertificate = tvCertificate;
    this.tvIsAdmin = tvIsAdmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkeradminInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root stays unattached and gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkeradminInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached, so bind receives the root and not the parent.
    View root = inflater.inflate(R.layout.act_workeradmin_info, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkeradminInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Mixed-case ids such as lin_isAdmin and tv_Certificate are referred to by their exact names
      // in R.
      id = R.id.lin_isAdmin;
      LinearLayout linIsAdmin = rootView.findViewById(id);
      if (linIsAdmin == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_Certificate;
      TextView tvCertificate = rootView.findViewById(id);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tv_isAdmin;
      TextView tvIsAdmin = rootView.findViewById(id);
      if (tvIsAdmin == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the cast requires a LinearLayout root.
      return new ActWorkeradminInfoBinding((LinearLayout) rootView, linIsAdmin, binding_titlebar,
          tvCertificate, tvIsAdmin);
    }
    // For example, if tv_isAdmin is absent, the three lookups before it succeed and the message
    // names R.id.tv_isAdmin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
