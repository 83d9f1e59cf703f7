/*
 * Binds the titlebar layout, whose root is a DefaultTitleBar holding a center TextView and left
 * and right ImageButtons. Inflation goes through bind, which looks up the three children in order
 * and throws NullPointerException naming the first one missing. The root is exposed through both
 * getRoot and titleBar, which are the same object.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.DefaultTitleBar;

/**
 * 带标题工具条
 * 
 */
public final class TitlebarBinding implements ViewBinding {
  @NonNull
  private final DefaultTitleBar rootView;

  @NonNull
  public final TextView centerView;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final ImageButton rightView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this equals getRoot().
   */
  @NonNull
  public final DefaultTitleBar titleBar;

  private TitlebarBinding(@NonNull DefaultTitleBar rootView, @NonNull TextView centerView,
      @NonNull ImageButton leftView, @NonNull ImageButton rightView,
      @NonNull DefaultTitleBar titleBar) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.leftView = leftView;
    this.rightView = rightView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public DefaultTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView below when
    // requested.
    View root = inflater.inflate(R.layout.titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the three lookups decides which id is reported when several are missing:
      // center_view is checked first, then left_view, then right_view.
      id = R.id.center_view;
      TextView centerView = (TextView) rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = (ImageButton) rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageButton rightView = (ImageButton) rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      // This cast runs only after all children were found, so a root of the wrong type surfaces as
      // ClassCastException here.
      DefaultTitleBar titleBar = (DefaultTitleBar) rootView;

      return new TitlebarBinding((DefaultTitleBar) rootView, centerView, leftView, rightView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
