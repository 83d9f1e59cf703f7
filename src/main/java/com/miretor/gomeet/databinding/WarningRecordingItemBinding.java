/*
 * Wraps the warning_recording_item layout in typed fields for a TextView and an ImageView under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which resolves both views by
 * id and builds the instance only if both exist.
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

public final class WarningRecordingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  /**
   * Filled from the view with id image_view, so the field name and the id name differ.
   */
  @NonNull
  public final ImageView imageView;

  private WarningRecordingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceName, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningRecordingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so there is no addView call and no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningRecordingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warning_recording_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningRecordingItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.deviceName;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new WarningRecordingItemBinding((LinearLayout) rootView, deviceName, imageView);
    }
    // Reached only through a break; id then holds either R.id.deviceName or R.id.image_view,
    // whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
