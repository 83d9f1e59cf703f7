/*
 * Gives typed access to the act_video_textureview_activity layout: a LinearLayout root holding a
 * TextureView and a Button, both plain views with no nested binding. Inflating builds the tree,
 * and bind resolves the two children by ID, returning a binding only when both exist.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActVideoTextureviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextureView textureView1;

  @NonNull
  public final Button textureViewButton;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActVideoTextureviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextureView textureView1, @NonNull Button textureViewButton) {
    this.rootView = rootView;
    this.textureView1 = textureView1;
    this.textureViewButton = textureViewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoTextureviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoTextureviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by hand below so that
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.act_video_textureview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoTextureviewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textureView1;
      TextureView textureView1 = rootView.findViewById(id);
      if (textureView1 == null) {
        break missingId;
      }

      id = R.id.textureViewButton;
      Button textureViewButton = rootView.findViewById(id);
      if (textureViewButton == null) {
        break missingId;
      }

      return new ActVideoTextureviewActivityBinding((LinearLayout) rootView, textureView1,
          textureViewButton);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
