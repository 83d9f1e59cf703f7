/*
 * Gives typed access to the views of the act_wages_all_or_single layout so callers use fields
 * instead of repeated id lookups. Both inflate variants build the layout and pass the new tree to
 * bind. bind looks up six children by id in a fixed order and builds the holder only when all six
 * are found. Two of those children are included layouts, and they are held as their own binding
 * objects. getRoot returns the outer LinearLayout, which is the view a caller attaches to show the
 * layout.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActWagesAllOrSingleBinding implements ViewBinding {
  /**
   * Outer view of the layout. It is private and reached only through getRoot, the one method the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linBtn;

  /**
   * This is a binding object for an included layout, not a View. Its own fields reach that
   * layout's children.
   */
  @NonNull
  public final LayoutNoMessageDefaultBinding linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvWagesrecord;

  @NonNull
  public final TextView tvWorkrecord;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ActWagesAllOrSingleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linBtn,
      @NonNull LayoutNoMessageDefaultBinding linHintNomessage,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarByBtntextviewBinding titlebar,
      @NonNull TextView tvWagesrecord, @NonNull TextView tvWorkrecord) {
    this.rootView = rootView;
    this.linBtn = linBtn;
    this.linHintNomessage = linHintNomessage;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvWagesrecord = tvWagesrecord;
    this.tvWorkrecord = tvWorkrecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesAllOrSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWagesAllOrSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.act_wages_all_or_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesAllOrSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below, and id still holds that view's
    // id. Because the checks run in order, only the first missing id in the sequence is reported.
    missingId: {
      id = R.id.lin_btn;
      LinearLayout linBtn = rootView.findViewById(id);
      if (linBtn == null) {
        break missingId;
      }

      id = R.id.lin_hint_nomessage;
      View linHintNomessage = rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }
      // Delegating to the included layout's own bind means a child missing inside that layout
      // fails there, with its own message.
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
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_wagesrecord;
      TextView tvWagesrecord = rootView.findViewById(id);
      if (tvWagesrecord == null) {
        break missingId;
      }

      id = R.id.tv_workrecord;
      TextView tvWorkrecord = rootView.findViewById(id);
      if (tvWorkrecord == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActWagesAllOrSingleBinding((LinearLayout) rootView, linBtn,
          binding_linHintNomessage, lvListview, binding_titlebar, tvWagesrecord, tvWorkrecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
