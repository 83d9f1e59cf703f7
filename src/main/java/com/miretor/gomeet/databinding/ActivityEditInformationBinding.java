/*
 * Wires the edit information screen: an editable worker phone field, a title bar bound through its
 * own binding class, and a text view used as an email edit button. Inflating creates the layout
 * and passes its root to bind. bind resolves the three views by id in field order and builds the
 * instance only when all are present; otherwise it throws with the name of the first absent id.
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

public final class ActivityEditInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityWorkerPhone;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvbtnMineEmailedit;

  private ActivityEditInformationBinding(@NonNull LinearLayout rootView,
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
  public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the root is attached on the next step, which requires
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the latest id tried, so the error after this block can name the missing
    // view.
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
      // The title bar binding is built before the third lookup; if that lookup then fails, this
      // nested binding is dropped and the method throws.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // Checked last, so a layout missing both the phone field and this view reports only
      // activity_worker_phone.
      id = R.id.tvbtn_mine_emailedit;
      TextView tvbtnMineEmailedit = rootView.findViewById(id);
      if (tvbtnMineEmailedit == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityEditInformationBinding((LinearLayout) rootView, activityWorkerPhone,
          binding_titlebar, tvbtnMineEmailedit);
    }
    // Example: a layout whose only missing view is tvbtn_mine_emailedit yields a message ending in
    // that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
