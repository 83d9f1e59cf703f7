/*
 * Binds act_member_new_ui under a LinearLayout root: a SwipeDeleteListView, a title bar wrapped as
 * a TitlebarBinding, and a LinearLayout field named tvStartaddworker. inflate passes the built
 * tree to bind. bind checks the three ids in order and throws on the first one absent, so a
 * returned binding has every field set.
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
import com.miretor.gomeet.view.SwipeDeleteListView;

public final class ActMemberNewUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeDeleteListView list;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final LinearLayout tvStartaddworker;

  private ActMemberNewUiBinding(@NonNull LinearLayout rootView, @NonNull SwipeDeleteListView list,
      @NonNull TitlebarBinding titlebar, @NonNull LinearLayout tvStartaddworker) {
    this.rootView = rootView;
    this.list = list;
    this.titlebar = titlebar;
    this.tvStartaddworker = tvStartaddworker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMemberNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMemberNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches the root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_member_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMemberNewUiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list;
      // The generic findViewById result is assigned to SwipeDeleteListView, so a view of another
      // type at R.id.list throws ClassCastException rather than yielding null.
      SwipeDeleteListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar's nested bind runs before tv_startaddworker is searched, so any exception
      // from it surfaces first.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_startaddworker;
      // tv_startaddworker is typed as LinearLayout, so the layout must declare that view as a
      // LinearLayout or a subclass; a TextView there would throw ClassCastException.
      LinearLayout tvStartaddworker = rootView.findViewById(id);
      if (tvStartaddworker == null) {
        break missingId;
      }

      return new ActMemberNewUiBinding((LinearLayout) rootView, list, binding_titlebar,
          tvStartaddworker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
