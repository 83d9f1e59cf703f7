/*
 * Holds an inflated list_highmodel_choice_item row and its single text view. The inflate overloads
 * create the row and pass it to bind, which looks up the text view by id and throws if it is
 * absent, so a returned binding always has a non-null tvDevice.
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

public final class ListHighmodelChoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDevice;

  private ListHighmodelChoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHighmodelChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHighmodelChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a non-null parent only lends layout params and addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.list_highmodel_choice_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHighmodelChoiceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_device;
      TextView tvDevice = (TextView) rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      return new ListHighmodelChoiceItemBinding((LinearLayout) rootView, tvDevice);
    }
    // Reached only through the break above, when tvDevice was not found; the message carries that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
