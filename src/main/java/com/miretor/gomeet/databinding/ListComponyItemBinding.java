/*
 * Binds a row layout whose LinearLayout root also serves as llWorker, plus one TextView. bind
 * takes the root as llWorker without a lookup, then finds the TextView by ID. If text_compony_list
 * is absent, bind throws naming it.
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

public final class ListComponyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root, so changes made through llWorker and through getRoot affect
   * one view.
   */
  @NonNull
  public final LinearLayout llWorker;

  @NonNull
  public final TextView textComponyList;

  private ListComponyItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llWorker,
      @NonNull TextView textComponyList) {
    this.rootView = rootView;
    this.llWorker = llWorker;
    this.textComponyList = textComponyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListComponyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListComponyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_compony_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListComponyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the worker container.
      LinearLayout llWorker = (LinearLayout) rootView;

      // This is the only lookup, so it is the only ID the exception can ever name; a root that is
      // not a LinearLayout fails earlier, at the cast above, with ClassCastException.
      id = R.id.text_compony_list;
      TextView textComponyList = rootView.findViewById(id);
      if (textComponyList == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llWorker.
      return new ListComponyItemBinding((LinearLayout) rootView, llWorker, textComponyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
