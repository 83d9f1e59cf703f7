/*
 * Binds the act_train_record_list layout. Both inflate overloads funnel into bind, which finds the
 * list view and the two included sub-layouts under a LinearLayout root. It wraps each include in
 * its own binding and hands everything to the private constructor, which stores them as final
 * fields.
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

public final class ActTrainRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNoMessageDefaultBinding linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActTrainRecordListBinding(@NonNull LinearLayout rootView,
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
  public static ActTrainRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTrainRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attaching is left to
    // the next step. attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.act_train_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTrainRecordListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with the id variable still holding the
    // ID that was not found. For example, if lin_hint_nomessage exists but lv_listview does not,
    // the exception names lv_listview and titlebar is never looked up.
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

      // The cast needs the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActTrainRecordListBinding((LinearLayout) rootView, binding_linHintNomessage, lvListview,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
