/*
 * Holds typed references to the ListView and nested title bar binding of the
 * act_workermanagerdetail_updata layout. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds the two children by ID, wraps the title bar in its own binding, and
 * hands them to the private constructor. A missing child makes bind throw, so no half-filled
 * instance exists.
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

public final class ActWorkermanagerdetailUpdataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActWorkermanagerdetailUpdataBinding(@NonNull LinearLayout rootView,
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
  public static ActWorkermanagerdetailUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkermanagerdetailUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params. Attaching happens below, and needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_workermanagerdetail_updata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkermanagerdetailUpdataBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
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
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The layout's root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ActWorkermanagerdetailUpdataBinding((LinearLayout) rootView, lvListview,
          binding_titlebar);
    }
    // id names the failed lookup. For example, a missing titlebar leaves id as R.id.titlebar after
    // lv_listview was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
