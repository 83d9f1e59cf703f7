/*
 * Binds the activity_safety_train_detail layout to typed fields: a LinearLayout, a title binding
 * and an upload TextView. inflate creates the view tree and passes its root to bind. bind checks
 * linear_layout, title and upload in that order, nests the title view in
 * TitlebarByBtntextviewBinding, and throws with the name of the first missing id rather than
 * returning a partial holder.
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

public final class ActivitySafetyTrainDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  @NonNull
  public final TextView upload;

  private ActivitySafetyTrainDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TitlebarByBtntextviewBinding title,
      @NonNull TextView upload) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.title = title;
    this.upload = upload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyTrainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyTrainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards. With attachToParent true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_safety_train_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyTrainDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title view is wrapped before upload is looked up. A missing upload is therefore
      // reported only after the nested binding has already been built.
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      id = R.id.upload;
      TextView upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws even though all three ids
      // resolved.
      return new ActivitySafetyTrainDetailBinding((LinearLayout) rootView, linearLayout,
          binding_title, upload);
    }
    // id holds the last id assigned before the break. For example, a missing upload yields a
    // message naming upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
