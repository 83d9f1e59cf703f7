/*
 * Binds the activity_set_attendance_score layout to typed fields: three RelativeLayouts named
 * high, low and middle, plus a TitlebarBinding for the title. inflate builds the view tree and
 * hands it to bind. bind resolves the ids in sequence, wraps the title view in TitlebarBinding,
 * and returns the holder only when all four views exist. Otherwise it throws, naming the first id
 * that is missing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivitySetAttendanceScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of these three fields must be a RelativeLayout in the layout; another widget class under
   * the same id makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout high;

  @NonNull
  public final RelativeLayout low;

  @NonNull
  public final RelativeLayout middle;

  @NonNull
  public final TitlebarBinding title;

  private ActivitySetAttendanceScoreBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout high, @NonNull RelativeLayout low, @NonNull RelativeLayout middle,
      @NonNull TitlebarBinding title) {
    this.rootView = rootView;
    this.high = high;
    this.low = low;
    this.middle = middle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAttendanceScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAttendanceScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added manually afterwards. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_set_attendance_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAttendanceScoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // bind checks high, then low, then middle. So if both low and middle are missing, low is the
      // one reported.
      id = R.id.high;
      RelativeLayout high = rootView.findViewById(id);
      if (high == null) {
        break missingId;
      }

      id = R.id.low;
      RelativeLayout low = rootView.findViewById(id);
      if (low == null) {
        break missingId;
      }

      id = R.id.middle;
      RelativeLayout middle = rootView.findViewById(id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Here the title include uses TitlebarBinding rather than TitlebarByBtntextviewBinding, and
      // it is built only after the title view has been found.
      TitlebarBinding binding_title = TitlebarBinding.bind(title);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even though all four ids resolved.
      return new ActivitySetAttendanceScoreBinding((LinearLayout) rootView, high, low, middle,
          binding_title);
    }
    // The int id left from the failed step is turned into a resource name, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
