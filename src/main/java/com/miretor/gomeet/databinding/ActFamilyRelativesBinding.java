/*
 * Gives typed access to the views of the act_family_relatives layout: a LinearLayout root with a
 * hint container, a pull-to-refresh list and an included title bar. The title bar is bound through
 * TitlebarByBtntextviewBinding rather than TitlebarBinding. The inflate overloads delegate to
 * bind, which finds the three views in order. It constructs the object only when all three are
 * present and otherwise throws with the name of the first missing one.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActFamilyRelativesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActFamilyRelativesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHintNomessage, @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarByBtntextviewBinding titlebar) {
    this.rootView = rootView;
    this.linHintNomessage = linHintNomessage;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFamilyRelativesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFamilyRelativesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater only borrows layout params from parent. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_family_relatives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFamilyRelativesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run hint, list, title bar. If the hint container is absent, id is
    // R.id.lin_hint_nomessage and the later views are never searched.
    missingId: {
      id = R.id.lin_hint_nomessage;
      LinearLayout linHintNomessage = rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActFamilyRelativesBinding((LinearLayout) rootView, linHintNomessage, lvListview,
          binding_titlebar);
    }
    // Names the missing view from the id held at the moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
