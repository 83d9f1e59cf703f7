/*
 * Binds the act_device_trainopen layout: one ImageView and an included title bar, both required.
 * inflate parses the layout and calls bind. bind checks the ImageView first and then the title
 * bar, and throws a NullPointerException naming whichever is missing first.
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

public final class ActDeviceTrainopenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivbtnIosswitch;

  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  /**
   * Private; only bind constructs it, with both views non-null.
   */
  private ActDeviceTrainopenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivbtnIosswitch, @NonNull TitlebarByBtntextviewBinding titlebar) {
    this.rootView = rootView;
    this.ivbtnIosswitch = ivbtnIosswitch;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceTrainopenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceTrainopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the check below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.act_device_trainopen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceTrainopenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // With both views missing, the break comes at ivbtn_iosswitch, so only that id is reported.
    missingId: {
      id = R.id.ivbtn_iosswitch;
      ImageView ivbtnIosswitch = rootView.findViewById(id);
      if (ivbtnIosswitch == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // The root must be a LinearLayout for this cast to succeed.
      return new ActDeviceTrainopenBinding((LinearLayout) rootView, ivbtnIosswitch,
          binding_titlebar);
    }
    // Only a break reaches here; the name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
