/*
 * Binds the list_layout_dangerworkers_item row, which has three LinearLayouts (lin_enCount,
 * lin_inCount, lin_outCount), three matching count TextViews, and project-name and worker-count
 * TextViews. bind resolves all eight children in a fixed order and constructs the holder only once
 * every lookup has succeeded, so no field is ever null. The inflate overloads just create the tree
 * and hand it to bind, and getRoot returns the outer LinearLayout for adding to a container.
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

public final class ListLayoutDangerworkersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linEnCount;

  @NonNull
  public final LinearLayout linInCount;

  @NonNull
  public final LinearLayout linOutCount;

  @NonNull
  public final TextView tvEnCount;

  @NonNull
  public final TextView tvInCount;

  @NonNull
  public final TextView tvOutCount;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvWorkerCount;

  /**
   * The eight child parameters follow the root in the same order as the fields. The constructor is
   * private, so its only caller is bind, at the end of its checks.
   */
  private ListLayoutDangerworkersItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linEnCount, @NonNull LinearLayout linInCount,
      @NonNull LinearLayout linOutCount, @NonNull TextView tvEnCount, @NonNull TextView tvInCount,
      @NonNull TextView tvOutCount, @NonNull TextView tvProjectname,
      @NonNull TextView tvWorkerCount) {
    this.rootView = rootView;
    this.linEnCount = linEnCount;
    this.linInCount = linInCount;
    this.linOutCount = linOutCount;
    this.tvEnCount = tvEnCount;
    this.tvInCount = tvInCount;
    this.tvOutCount = tvOutCount;
    this.tvProjectname = tvProjectname;
    this.tvWorkerCount = tvWorkerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutDangerworkersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutDangerworkersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_layout_dangerworkers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutDangerworkersItemBinding bind(@NonNull View rootView) {
    int id;
    // All eight lookups share one exit. For example, if tv_inCount is absent, the three layouts
    // and tv_enCount are found, id is then set to tv_inCount, and the null check breaks. The
    // exception names tv_inCount, and the last three ids are never searched.
    missingId: {
      id = R.id.lin_enCount;
      LinearLayout linEnCount = rootView.findViewById(id);
      if (linEnCount == null) {
        break missingId;
      }

      id = R.id.lin_inCount;
      LinearLayout linInCount = rootView.findViewById(id);
      if (linInCount == null) {
        break missingId;
      }

      id = R.id.lin_outCount;
      LinearLayout linOutCount = rootView.findViewById(id);
      if (linOutCount == null) {
        break missingId;
      }

      id = R.id.tv_enCount;
      TextView tvEnCount = rootView.findViewById(id);
      if (tvEnCount == null) {
        break missingId;
      }

      id = R.id.tv_inCount;
      TextView tvInCount = rootView.findViewById(id);
      if (tvInCount == null) {
        break missingId;
      }

      id = R.id.tv_outCount;
      TextView tvOutCount = rootView.findViewById(id);
      if (tvOutCount == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_workerCount;
      TextView tvWorkerCount = rootView.findViewById(id);
      if (tvWorkerCount == null) {
        break missingId;
      }

      return new ListLayoutDangerworkersItemBinding((LinearLayout) rootView, linEnCount, linInCount,
          linOutCount, tvEnCount, tvInCount, tvOutCount, tvProjectname, tvWorkerCount);
    }
    // Reached only by a break, so the message is built from whatever id held at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
