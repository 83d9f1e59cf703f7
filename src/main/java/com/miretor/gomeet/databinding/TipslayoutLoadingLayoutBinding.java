/*
 * Binds the tipslayout_loading_layout layout, a LinearLayout root with one TextView for the
 * loading message. Both inflate overloads inflate without attaching, optionally add the root to
 * the parent, and then call bind. bind can also be called directly on a view inflated elsewhere.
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

/**
 * Loading布局
 * 
 */
public final class TipslayoutLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tipslayoutLoadingText;

  private TipslayoutLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tipslayoutLoadingText) {
    this.rootView = rootView;
    this.tipslayoutLoadingText = tipslayoutLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipslayoutLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params and must be added by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipslayoutLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tipslayout_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipslayoutLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the whole tree under rootView, including rootView itself. If it
      // returns null, id still holds this id for the message below.
      id = R.id.tipslayout_loading_text;
      TextView tipslayoutLoadingText = (TextView) rootView.findViewById(id);
      if (tipslayoutLoadingText == null) {
        break missingId;
      }

      return new TipslayoutLoadingLayoutBinding((LinearLayout) rootView, tipslayoutLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
