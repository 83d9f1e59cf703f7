/*
 * Binds a row layout rooted in a RelativeLayout to its image and two text views. inflate builds
 * the tree and passes it to bind. bind looks up all three children and returns a binding only when
 * every one is present; otherwise it throws, naming the missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListMatterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMatterImg;

  @NonNull
  public final TextView tvMatterContent;

  @NonNull
  public final TextView tvMatterCount;

  /**
   * Private; only bind calls it, after confirming that all three views exist.
   */
  private ListMatterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMatterImg,
      @NonNull TextView tvMatterContent, @NonNull TextView tvMatterCount) {
    this.rootView = rootView;
    this.ivMatterImg = ivMatterImg;
    this.tvMatterContent = tvMatterContent;
    this.tvMatterCount = tvMatterCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMatterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row is created standalone and no container supplies layout params
    // for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMatterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false because LayoutInflater would otherwise return the parent, while
    // bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.list_matter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMatterItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If iv_matter_img is found but tv_matter_content is missing, id is left at
      // R.id.tv_matter_content, and that name appears in the thrown message.
      id = R.id.iv_matter_img;
      ImageView ivMatterImg = rootView.findViewById(id);
      if (ivMatterImg == null) {
        break missingId;
      }

      id = R.id.tv_matter_content;
      TextView tvMatterContent = rootView.findViewById(id);
      if (tvMatterContent == null) {
        break missingId;
      }

      id = R.id.tv_matter_count;
      TextView tvMatterCount = rootView.findViewById(id);
      if (tvMatterCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ListMatterItemBinding((RelativeLayout) rootView, ivMatterImg, tvMatterContent,
          tvMatterCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
