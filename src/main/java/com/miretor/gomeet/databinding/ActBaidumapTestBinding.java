/*
 * Binds the act_baidumap_test layout, holding a Baidu MapView and a nested TitlebarBinding for the
 * included title bar. inflate passes the new tree to bind, which throws a NullPointerException
 * naming the first required id that is absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.miretor.gomeet.R;

public final class ActBaidumapTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView bmapView;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActBaidumapTestBinding(@NonNull LinearLayout rootView, @NonNull MapView bmapView,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBaidumapTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBaidumapTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's root comes back to bind, and the parent is added to only
    // when requested.
    View root = inflater.inflate(R.layout.act_baidumap_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBaidumapTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bmapView;
      MapView bmapView = rootView.findViewById(id);
      if (bmapView == null) {
        break missingId;
      }

      // The title bar is found as a plain View and then wrapped by TitlebarBinding.bind, so a
      // missing bar is reported before that call is reached.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The root is cast to LinearLayout, so the layout must use one as its root element.
      return new ActBaidumapTestBinding((LinearLayout) rootView, bmapView, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
