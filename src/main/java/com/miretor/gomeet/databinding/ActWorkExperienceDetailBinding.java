/*
 * Gives typed access to the act_work_experience_detail layout, which holds a pull-to-refresh list
 * and two included sub-layouts. bind turns the lin_hint_nomessage and titlebar children into their
 * own nested bindings rather than keeping the raw views. inflate builds the view tree and passes
 * its root to bind. A child that cannot be found stops binding with a NullPointerException naming
 * its ID.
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

public final class ActWorkExperienceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding over the lin_hint_nomessage view, so its own children are reached
   * through this field.
   */
  @NonNull
  public final LayoutNoMessageDefaultBinding linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActWorkExperienceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNoMessageDefaultBinding linHintNomessage,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarBinding titlebar) {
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
  public static ActWorkExperienceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkExperienceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params, and attaching is left to
    // the explicit addView call. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.act_work_experience_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkExperienceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order lin_hint_nomessage, lv_listview, titlebar. Each nested binding is
    // built only after its view is found, so a null view never reaches
    // LayoutNoMessageDefaultBinding.bind or TitlebarBinding.bind.
    missingId: {
      id = R.id.lin_hint_nomessage;
      View linHintNomessage = rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }
      LayoutNoMessageDefaultBinding binding_linHintNomessage = LayoutNoMessageDefaultBinding.bind(linHintNomessage);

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
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast to LinearLayout runs only when all three lookups succeed and needs the layout's
      // top view to have that type.
      return new ActWorkExperienceDetailBinding((LinearLayout) rootView, binding_linHintNomessage,
          lvListview, binding_titlebar);
    }
    // id still holds the ID from the lookup that broke out of the block, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
