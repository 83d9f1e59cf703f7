/*
 * Gives typed access to a LinearLayout screen with a submit label, an included title bar, a wages
 * input and a worker name label. Either inflate overload creates the layout and passes its root to
 * bind. bind can also be called on an existing tree, and it either returns an instance whose
 * fields are all non-null or throws.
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

public final class ActivitySetWagesStandardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final EditText wagesValue;

  @NonNull
  public final TextView workerName;

  private ActivitySetWagesStandardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull TitlebarBinding titlebar, @NonNull EditText wagesValue,
      @NonNull TextView workerName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.titlebar = titlebar;
    this.wagesValue = wagesValue;
    this.workerName = workerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetWagesStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetWagesStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so calling with
    // attachToParent true and a null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_wages_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetWagesStandardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The included title bar is found as a plain View and then wrapped in its own binding type
      // before the next lookup runs.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.wages_value;
      EditText wagesValue = rootView.findViewById(id);
      if (wagesValue == null) {
        break missingId;
      }

      id = R.id.workerName;
      TextView workerName = rootView.findViewById(id);
      if (workerName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivitySetWagesStandardBinding((LinearLayout) rootView, btnSubmit,
          binding_titlebar, wagesValue, workerName);
    }
    // Reached only through a break, so id names the first absent view. For example, if wages_value
    // is missing, the message ends with a name of the form package:id/wages_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
