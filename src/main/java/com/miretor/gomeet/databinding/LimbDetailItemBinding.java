/*
 * Binds limb_detail_item, a LinearLayout row holding a name text, a status image and a status
 * text. bind casts the root to serve as item, looks up the three children by ID, and throws with
 * the missing ID's resource name if any is absent. inflate only builds the tree and defers to
 * bind.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class LimbDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root cast, not from a search.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView statusText;

  private LimbDetailItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView name, @NonNull ImageView status, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.item = item;
    this.name = name;
    this.status = status;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimbDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimbDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that attaching, if asked, happens through addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.limb_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimbDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by return with a complete binding or by break after a failed
    // lookup; there is no other exit.
    missingId: {
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      // Cast to ImageView; any other view type under this ID throws ClassCastException.
      ImageView status = (ImageView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      return new LimbDetailItemBinding((LinearLayout) rootView, item, name, status, statusText);
    }
    // For example, a layout lacking statusText reaches here with id equal to R.id.statusText, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
