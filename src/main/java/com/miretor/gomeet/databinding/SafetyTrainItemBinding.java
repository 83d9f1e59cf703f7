/*
 * Inflates the safety_train_item layout and binds four text views, with the LinearLayout root also
 * exposed as item. inflate creates the tree detached, optionally attaches it, and hands it to
 * bind. bind looks up team_name, train_date, train_person_num and train_theme in that order. It
 * returns the holder only if all four exist, and otherwise throws naming the first one missing.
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

public final class SafetyTrainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the single cast root for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView trainDate;

  @NonNull
  public final TextView trainPersonNum;

  @NonNull
  public final TextView trainTheme;

  private SafetyTrainItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView teamName, @NonNull TextView trainDate, @NonNull TextView trainPersonNum,
      @NonNull TextView trainTheme) {
    this.rootView = rootView;
    this.item = item;
    this.teamName = teamName;
    this.trainDate = trainDate;
    this.trainPersonNum = trainPersonNum;
    this.trainTheme = trainTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyTrainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyTrainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false during inflation, so the value handed to bind is the layout root. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.safety_train_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyTrainItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing id can be reported.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.team_name;
      TextView teamName = rootView.findViewById(id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.train_date;
      TextView trainDate = rootView.findViewById(id);
      if (trainDate == null) {
        break missingId;
      }

      // Checked third. For example, if train_person_num and train_theme are both absent, id stops
      // at R.id.train_person_num and only that name is reported.
      id = R.id.train_person_num;
      TextView trainPersonNum = rootView.findViewById(id);
      if (trainPersonNum == null) {
        break missingId;
      }

      id = R.id.train_theme;
      TextView trainTheme = rootView.findViewById(id);
      if (trainTheme == null) {
        break missingId;
      }

      return new SafetyTrainItemBinding((LinearLayout) rootView, item, teamName, trainDate,
          trainPersonNum, trainTheme);
    }
    // id still holds the value from the failed step, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
