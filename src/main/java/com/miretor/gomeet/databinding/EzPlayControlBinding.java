/*
 * View binding for a layout whose root is a LinearLayout with no child views to bind. inflate
 * always inflates detached, attaches by hand when asked, and then hands the root to bind, which
 * wraps it.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Binding of ez_play_control.xml: a LinearLayout root with no bound views.
 */
public final class EzPlayControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EzPlayControlBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzPlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.ez_play_control, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzPlayControlBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if rootView is not a LinearLayout.
    return new EzPlayControlBinding((LinearLayout) rootView);
  }
}
