/*
 * Binds a LinearLayout-rooted layout to a phone EditText, a nested title bar binding and one text
 * view. inflate builds the tree from R.layout.act_worker_phone_edit without attaching it,
 * optionally adds it to a parent, and calls bind. bind checks the three ids in order and throws on
 * the first one that is missing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWorkerPhoneEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityWorkerPhone;

  /**
   * Holds a nested binding instead of the included view; bind builds it from the view found under
   * R.id.titlebar.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvbtnMineEmailedit;

  private ActWorkerPhoneEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityWorkerPhone, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvbtnMineEmailedit) {
    this.rootView = rootView;
    this.activityWorkerPhone = activityWorkerPhone;
    this.titlebar = titlebar;
    this.tvbtnMineEmailedit = tvbtnMineEmailedit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkerPhoneEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerPhoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind receives the root itself, not the parent; the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.act_worker_phone_edit, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerPhoneEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.activity_worker_phone;
      EditText activityWorkerPhone = rootView.findViewById(id);
      if (activityWorkerPhone == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing title bar ends in this method's own error;
      // any failure inside TitlebarBinding.bind comes from that method, not from the missing-id
      // path here.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tvbtn_mine_emailedit;
      TextView tvbtnMineEmailedit = rootView.findViewById(id);
      if (tvbtnMineEmailedit == null) {
        break missingId;
      }

      // Built only when all three lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActWorkerPhoneEditBinding((LinearLayout) rootView, activityWorkerPhone,
          binding_titlebar, tvbtnMineEmailedit);
    }
    // For example, if the EditText is absent, id still holds R.id.activity_worker_phone, the other
    // two lookups never run and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
