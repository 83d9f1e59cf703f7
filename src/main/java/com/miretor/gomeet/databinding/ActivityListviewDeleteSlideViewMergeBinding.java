/*
 * Binds the views of a layout that is attached directly into a caller-supplied parent, exposing a
 * delete TextView, a RelativeLayout holder and a LinearLayout view content. inflate attaches the
 * layout to the parent and then binds against the parent itself. As a result, getRoot returns that
 * parent, not a view from the layout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityListviewDeleteSlideViewMergeBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because it is whatever parent or view was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final LinearLayout viewContent;

  private ActivityListviewDeleteSlideViewMergeBinding(@NonNull View rootView,
      @NonNull TextView delete, @NonNull RelativeLayout holder, @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.delete = delete;
    this.holder = holder;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListviewDeleteSlideViewMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is attached to it and it becomes the root; this
    // explicit check fails fast with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent. Calling inflate twice on one parent adds a
    // second copy, and bind then finds the views of the first copy.
    inflater.inflate(R.layout.activity_listview_delete_slide_view_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityListviewDeleteSlideViewMergeBinding bind(@NonNull View rootView) {
    // Each lookup records the id that failed so the exception below can name it.
    int id;
    missingId: {
      TextView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        id = R.id.delete;
        break missingId;
      }
      RelativeLayout holder = rootView.findViewById(R.id.holder);
      if (holder == null) {
        id = R.id.holder;
        break missingId;
      }
      LinearLayout viewContent = rootView.findViewById(R.id.view_content);
      if (viewContent == null) {
        id = R.id.view_content;
        break missingId;
      }
      // Unlike the other bindings, rootView is stored as is, so any View that contains these three
      // ids can be bound.
      return new ActivityListviewDeleteSlideViewMergeBinding(rootView, delete, holder, viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
