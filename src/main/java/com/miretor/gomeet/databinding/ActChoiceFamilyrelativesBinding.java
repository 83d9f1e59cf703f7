/*
 * Binds the act_choice_familyrelatives layout: a LinearLayout root with one ListView and an
 * included title bar kept as a TitlebarBinding. bind finds both views by id, the ListView first.
 * It either returns the binding or throws a NullPointerException naming the first id it could not
 * find. Both inflate methods route through bind.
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

public final class ActChoiceFamilyrelativesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Only bind calls this, and it passes views that have all passed their null checks.
   */
  private ActChoiceFamilyrelativesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvListview, @NonNull TitlebarBinding titlebar) {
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
  public static ActChoiceFamilyrelativesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChoiceFamilyrelativesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. attachToRoot stays false so that the inflated
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.act_choice_familyrelatives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChoiceFamilyrelativesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ListView lvListview = rootView.findViewById(R.id.lv_listview);
      if (lvListview == null) {
        id = R.id.lv_listview;
        break missingId;
      }
      View titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        id = R.id.titlebar;
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);
      return new ActChoiceFamilyrelativesBinding((LinearLayout) rootView, lvListview,
          binding_titlebar);
    }
    // If both views are missing, id is R.id.lv_listview, since the ListView is checked before the
    // title bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
