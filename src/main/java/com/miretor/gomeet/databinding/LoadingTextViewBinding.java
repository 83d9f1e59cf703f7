/*
 * Wraps the loading_text_view layout as a LinearLayout root, a TextView and a LoadingView. The
 * inflate overloads inflate the layout and delegate to bind, which looks up both children once. It
 * returns a complete binding or throws naming the first child absent.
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
import com.miretor.gomeet.ezviz.videogo.widget.loading.LoadingView;

public final class LoadingTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LoadingView loadingView;

  private LoadingTextViewBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root, which bind casts.
    View root = inflater.inflate(R.layout.loading_text_view, parent, false);
    // attachToParent true requires parent to be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingTextViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name
    int id;
    missingId: {
      // loading_text is looked up first. If it and loading_view are both absent, only loading_text
      // is reported.
      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // findViewById is generic, so a view with this id that is not a LoadingView throws
      // ClassCastException here rather than returning null.
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LoadingTextViewBinding((LinearLayout) rootView, loadingText, loadingView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // A missing child becomes a NullPointerException naming its resource.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
