/*
 * Wraps the act_project_scope layout: a ListView plus an included title bar exposed as its own
 * TitlebarBinding. bind resolves the list first, then finds the title bar's root view and hands it
 * to TitlebarBinding.bind, so the nested binding is built only after its root is known to exist.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActProjectScopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActProjectScopeBinding(@NonNull LinearLayout rootView, @NonNull ListView lvListview,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProjectScopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProjectScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_project_scope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProjectScopeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_listview;
      ListView lvListview = (ListView) rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View because only its root is needed here; the typed children come from
      // the nested binding built next.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Any exception thrown inside TitlebarBinding.bind propagates unchanged and bypasses the
      // missing-id message below.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActProjectScopeBinding((LinearLayout) rootView, lvListview, binding_titlebar);
    }
    // getResourceName works on the id of whichever lookup broke out, whether the list or the title
    // bar root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
