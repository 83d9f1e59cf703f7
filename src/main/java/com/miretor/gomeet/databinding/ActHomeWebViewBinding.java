/*
 * Binds the act_home_web_view layout, a LinearLayout root with an included title bar and a
 * WebView, to typed fields. inflate loads the layout and calls bind, which looks up the title bar,
 * wraps it in a TitlebarBinding, and then finds the WebView. The binding is constructed only once
 * both are present.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActHomeWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final WebView wvTest;

  private ActHomeWebViewBinding(@NonNull LinearLayout rootView, @NonNull TitlebarBinding titlebar,
      @NonNull WebView wvTest) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.wvTest = wvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHomeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; adding getRoot() to a container or
    // setting it as content is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHomeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled here rather than by inflate, so root is the inflated layout and not the
    // parent. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.act_home_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHomeWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.wv_test;
      WebView wvTest = rootView.findViewById(id);
      if (wvTest == null) {
        break missingId;
      }

      return new ActHomeWebViewBinding((LinearLayout) rootView, binding_titlebar, wvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
