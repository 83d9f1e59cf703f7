/*
 * Binds a list row layout. inflate inflates it detached and optionally adds it to parent; bind
 * then looks up the two required child views by ID and wraps them together with the root. bind
 * fails fast with a NullPointerException that names the first missing view, so it never returns a
 * partial binding.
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

/**
 * Holds the clickable row and platform name of the list_item_choice_gov_platform layout.
 */
public final class ListItemChoiceGovPlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout click;

  @NonNull
  public final TextView tvName;

  private ListItemChoiceGovPlatformBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout click, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.click = click;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChoiceGovPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_choice_gov_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChoiceGovPlatformBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so the throw after the block can report
    // which view was missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw; only a
    // complete lookup reaches the constructor.
    missingId: {
      id = R.id.click;
      LinearLayout click = rootView.findViewById(id);
      if (click == null) {
        break missingId;
      }

      // Lookups run in order: if click is missing, tv_name is never searched and the message names
      // click.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ListItemChoiceGovPlatformBinding((LinearLayout) rootView, click, tvName);
    }
    // getResourceName turns the int ID into its full name in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
