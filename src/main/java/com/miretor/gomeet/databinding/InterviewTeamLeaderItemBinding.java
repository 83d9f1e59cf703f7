/*
 * Binds the interview_team_leader_item layout, a LinearLayout root with four text views, to typed
 * fields. The inflate overloads inflate the layout and hand the root to bind. bind resolves the
 * four views in a fixed order and stops at the first one it cannot find. A binding that is
 * returned has all four fields set.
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

public final class InterviewTeamLeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView interview;

  @NonNull
  public final TextView interviewTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNumber;

  private InterviewTeamLeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView interview, @NonNull TextView interviewTime, @NonNull TextView name,
      @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.interview = interview;
    this.interviewTime = interviewTime;
    this.name = name;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterviewTeamLeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewTeamLeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is attached by the addView
    // call below, so a null parent with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.interview_team_leader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewTeamLeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order interview, interviewTime, name, phoneNumber. If both name and
    // phoneNumber are missing, only name is reported, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.interview;
      TextView interview = (TextView) rootView.findViewById(id);
      if (interview == null) {
        break missingId;
      }

      id = R.id.interviewTime;
      TextView interviewTime = (TextView) rootView.findViewById(id);
      if (interviewTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = (TextView) rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      return new InterviewTeamLeaderItemBinding((LinearLayout) rootView, interview, interviewTime,
          name, phoneNumber);
    }
    // getResourceName turns the int id back into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
