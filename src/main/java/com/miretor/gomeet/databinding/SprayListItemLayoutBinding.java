/*
 * Gives typed access to the spray_list_item_layout, a LinearLayout row with three text views for a
 * device id, a status and a switch label. inflate builds the tree and calls bind, or bind can be
 * used on an existing tree. bind throws on the first missing view, so a built instance always has
 * all three fields.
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

public final class SprayListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView status;

  /**
   * The field's type is TextView, not a switch widget, so it has only text and click handling and
   * no checked state.
   */
  @NonNull
  public final TextView switchButton;

  private SprayListItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceId,
      @NonNull TextView status, @NonNull TextView switchButton) {
    this.rootView = rootView;
    this.deviceId = deviceId;
    this.status = status;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SprayListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SprayListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching requires a non-null
    // parent in the step below.
    View root = inflater.inflate(R.layout.spray_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SprayListItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run device_id, status, switch_button. On the first null, the loop breaks with id
    // holding that resource, and the exception below reports its name.
    missingId: {
      id = R.id.device_id;
      TextView deviceId = rootView.findViewById(id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.switch_button;
      TextView switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      return new SprayListItemLayoutBinding((LinearLayout) rootView, deviceId, status,
          switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
