/*
 * Binds the activity_total_package_named_leader layout to typed references for a list, three text
 * views and an included title bar. inflate builds the view tree and passes its root to bind. bind
 * checks five IDs in a fixed order and wraps the title bar in its own binding before the private
 * constructor stores everything. Any missing ID ends in an exception, so a returned binding never
 * has null fields.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityTotalPackageNamedLeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lvPulllistview;

  /**
   * Holds a nested binding for the included title bar layout rather than a plain view, so the
   * title bar's children are reached through this object.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvContratorName;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvTimedate;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private ActivityTotalPackageNamedLeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lvPulllistview, @NonNull TitlebarByBtntextviewBinding titlebar,
      @NonNull TextView tvContratorName, @NonNull TextView tvProjectName,
      @NonNull TextView tvTimedate) {
    this.rootView = rootView;
    this.lvPulllistview = lvPulllistview;
    this.titlebar = titlebar;
    this.tvContratorName = tvContratorName;
    this.tvProjectName = tvProjectName;
    this.tvTimedate = tvTimedate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTotalPackageNamedLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTotalPackageNamedLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's layout parameters, and the attach flag
    // is handled by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_total_package_named_leader, parent, false);
    // attachToParent true with a null parent would fail at addView, so a parent is required
    // whenever the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTotalPackageNamedLeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, which the code after the block turns
    // into the error message.
    missingId: {
      id = R.id.lv_pulllistview;
      RecyclerView lvPulllistview = (RecyclerView) rootView.findViewById(id);
      if (lvPulllistview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Looked up as a plain View because the included layout's root is handed whole to the nested
      // binding.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested bind runs only after the include was found. Its own child lookups happen here,
      // before the remaining text views are checked.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_contratorName;
      TextView tvContratorName = (TextView) rootView.findViewById(id);
      if (tvContratorName == null) {
        break missingId;
      }

      id = R.id.tv_projectName;
      TextView tvProjectName = (TextView) rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_timedate;
      TextView tvTimedate = (TextView) rootView.findViewById(id);
      if (tvTimedate == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a LinearLayout.
      return new ActivityTotalPackageNamedLeaderBinding((LinearLayout) rootView, lvPulllistview,
          binding_titlebar, tvContratorName, tvProjectName, tvTimedate);
    }
    // For example, a missing tv_timedate produces "Missing required view with ID: " followed by
    // its package:id/tv_timedate name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
