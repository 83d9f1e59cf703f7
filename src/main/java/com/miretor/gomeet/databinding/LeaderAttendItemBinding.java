/*
 * Binds leader_attend_item, a LinearLayout row with a leader name and four text views named
 * firstNum through fourthNum. bind looks up the text views by ID and reuses the root itself as the
 * item field, so item and getRoot return the same object. Creation goes inflate, then bind, then
 * the private constructor.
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

public final class LeaderAttendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstNum;

  @NonNull
  public final TextView fourthNum;

  /**
   * Not looked up by ID: bind stores the root view here, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView leaderName;

  @NonNull
  public final TextView secondNum;

  @NonNull
  public final TextView thirdNum;

  private LeaderAttendItemBinding(@NonNull LinearLayout rootView, @NonNull TextView firstNum,
      @NonNull TextView fourthNum, @NonNull LinearLayout item, @NonNull TextView leaderName,
      @NonNull TextView secondNum, @NonNull TextView thirdNum) {
    this.rootView = rootView;
    this.firstNum = firstNum;
    this.fourthNum = fourthNum;
    this.item = item;
    this.leaderName = leaderName;
    this.secondNum = secondNum;
    this.thirdNum = thirdNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderAttendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderAttendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if given, only shapes the layout params. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.leader_attend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderAttendItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is firstNum, fourthNum, then the root cast, then leaderName, secondNum,
    // thirdNum; the first null breaks out with its ID in id.
    missingId: {
      id = R.id.firstNum;
      TextView firstNum = (TextView) rootView.findViewById(id);
      if (firstNum == null) {
        break missingId;
      }

      id = R.id.fourthNum;
      TextView fourthNum = (TextView) rootView.findViewById(id);
      if (fourthNum == null) {
        break missingId;
      }

      // The root needs no search and cannot be null here, because findViewById has already been
      // called on it; the cast throws ClassCastException if it is not a LinearLayout.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.leaderName;
      TextView leaderName = (TextView) rootView.findViewById(id);
      if (leaderName == null) {
        break missingId;
      }

      id = R.id.secondNum;
      TextView secondNum = (TextView) rootView.findViewById(id);
      if (secondNum == null) {
        break missingId;
      }

      id = R.id.thirdNum;
      TextView thirdNum = (TextView) rootView.findViewById(id);
      if (thirdNum == null) {
        break missingId;
      }

      return new LeaderAttendItemBinding((LinearLayout) rootView, firstNum, fourthNum, item,
          leaderName, secondNum, thirdNum);
    }
    // id never refers to item, since item is never searched and so never causes a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
