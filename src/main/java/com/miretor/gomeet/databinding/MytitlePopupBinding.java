/*
 * Wraps the mytitle_popup layout, a LinearLayout holding one ListView, so callers can reach the
 * list through a typed field instead of searching for it. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up the list and, if it is absent, throws an
 * exception naming the missing resource.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class MytitlePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView titleList;

  private MytitlePopupBinding(@NonNull LinearLayout rootView, @NonNull ListView titleList) {
    this.rootView = rootView;
    this.titleList = titleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytitlePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytitlePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it. Attaching is done by hand below, so attachToParent true with a null parent
    // ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.mytitle_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytitlePopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ListView titleList = rootView.findViewById(R.id.title_list);
      if (titleList == null) {
        id = R.id.title_list;
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of any other type gives a
      // ClassCastException here instead of a binding.
      return new MytitlePopupBinding((LinearLayout) rootView, titleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
