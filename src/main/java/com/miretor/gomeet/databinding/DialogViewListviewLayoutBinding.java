/*
 * Binds the dialog_view_listview_layout layout to a LinearLayout container, a ListView and a title
 * TextView under a RelativeLayout root. inflate creates the tree and always delegates to bind.
 * bind requires all three ids and builds the holder only when every lookup succeeds. The ListView
 * is exposed as a field, so callers can attach an adapter to it after binding.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class DialogViewListviewLayoutBinding implements ViewBinding {
  /**
   * The RelativeLayout root, returned by getRoot. bind's cast requires the layout root to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linContent;

  /**
   * Bound from R.id.lv_listview. The lookup is typed, so the view with that id must be a ListView
   * for the assignment to hold.
   */
  @NonNull
  public final ListView lvListview;

  @NonNull
  public final TextView tvTitle;

  private DialogViewListviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linContent, @NonNull ListView lvListview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linContent = linContent;
    this.lvListview = lvListview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewListviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewListviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Parent only shapes layout params, and the addView below
    // attaches on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_view_listview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewListviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      // The lookups run in order. If lv_listview and tv_title are both missing, lv_listview is the
      // id reported, because the break happens there first.
      id = R.id.lin_content;
      LinearLayout linContent = rootView.findViewById(id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      ListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogViewListviewLayoutBinding((RelativeLayout) rootView, linContent, lvListview,
          tvTitle);
    }
    // Resolves the failed lookup's int id to its package:type/entry resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
