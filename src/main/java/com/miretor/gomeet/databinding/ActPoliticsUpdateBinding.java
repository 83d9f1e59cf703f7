/*
 * Wraps the act_politics_update layout: inflate builds the tree, and bind collects its list view
 * and title bar from a LinearLayout root, failing with a NullPointerException that names the first
 * id not found.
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

public final class ActPoliticsUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActPoliticsUpdateBinding(@NonNull LinearLayout rootView, @NonNull ListView lvListview,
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
  public static ActPoliticsUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPoliticsUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_politics_update, parent, false);
    // Attaching needs a non-null parent; when parent is null, only false is usable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPoliticsUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in order and stop at the first miss, so only that one id is reported even if
    // later views are also absent.
    missingId: {
      id = R.id.lv_listview;
      ListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and only then converted, so its null check above
      // covers the nested binding too.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActPoliticsUpdateBinding((LinearLayout) rootView, lvListview, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
