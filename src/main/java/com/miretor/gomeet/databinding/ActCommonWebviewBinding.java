/*
 * Binds the act_common_webview layout, a titlebar and a WebView inside a LinearLayout root.
 * inflate always inflates without attaching, adds the root to the parent itself only when asked,
 * and then delegates to bind. bind resolves the titlebar before the web view.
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

public final class ActCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final WebView wvWebview;

  private ActCommonWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding titlebar, @NonNull WebView wvWebview) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.wvWebview = wvWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommonWebviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The titlebar is checked and bound before the web view is searched for, so when both views
      // are absent the exception names titlebar.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.wv_webview;
      WebView wvWebview = rootView.findViewById(id);
      if (wvWebview == null) {
        break missingId;
      }

      // Reached only when both lookups have succeeded; the cast requires the bound root to be a
      // LinearLayout.
      return new ActCommonWebviewBinding((LinearLayout) rootView, binding_titlebar, wvWebview);
    }
    // At this point id holds the lookup that failed, and that is the value reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
