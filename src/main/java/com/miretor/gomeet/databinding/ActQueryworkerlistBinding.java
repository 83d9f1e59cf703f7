/*
 * Binds the act_queryworkerlist layout, a ListView plus an included title bar exposed as a
 * TitlebarBinding. bind finds the list, then the title bar root, wraps that root in a nested
 * binding and returns the holder; a missing view ends binding with a NullPointerException that
 * names it.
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

public final class ActQueryworkerlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvMineSupplier;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActQueryworkerlistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvMineSupplier, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.lvMineSupplier = lvMineSupplier;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQueryworkerlistBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form supplies no parent, so the root's own layout parameters from XML are
    // not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQueryworkerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_queryworkerlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActQueryworkerlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_mine_supplier;
      // The cast throws ClassCastException if the view under lv_mine_supplier is not a ListView.
      ListView lvMineSupplier = (ListView) rootView.findViewById(id);
      if (lvMineSupplier == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding's root is the found title bar view, so its views are looked up only
      // inside that subtree.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActQueryworkerlistBinding((LinearLayout) rootView, lvMineSupplier,
          binding_titlebar);
    }
    // Only the first missing id in lookup order is reported; for example, a missing list hides
    // whether the title bar is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
