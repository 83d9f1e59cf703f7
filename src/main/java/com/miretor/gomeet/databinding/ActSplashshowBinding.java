/*
 * Binds the act_splashshow layout, whose LinearLayout root holds one required ImageView. inflate
 * builds the tree and calls bind, which returns the binding or throws a NullPointerException
 * naming iv_imageview.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActSplashshowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageview;

  private ActSplashshowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImageview) {
    this.rootView = rootView;
    this.ivImageview = ivImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSplashshowBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_splashshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashshowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so the only ID an error can name is iv_imageview.
      id = R.id.iv_imageview;
      ImageView ivImageview = rootView.findViewById(id);
      if (ivImageview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActSplashshowBinding((LinearLayout) rootView, ivImageview);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/iv_imageview for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
