/*
 * Binds the patrol_list_item layout to six TextView fields and exposes its root LinearLayout both
 * through getRoot and as the public item field. inflate creates the tree and delegates to bind.
 * bind casts the root first, then finds each text view by id in declared order and stops at the
 * first one that is absent. Instances are immutable holders built only by bind, so a caller that
 * holds one can use every field without null checks.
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

public final class PatrolListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object that getRoot returns, because bind assigns both from the single view
   * passed in.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView patrolDate;

  @NonNull
  public final TextView patrolTime;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final TextView shiftName;

  @NonNull
  public final TextView statusText;

  private PatrolListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView patrolDate, @NonNull TextView patrolTime, @NonNull TextView personName,
      @NonNull TextView positionName, @NonNull TextView shiftName, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.item = item;
    this.patrolDate = patrolDate;
    this.patrolTime = patrolTime;
    this.personName = personName;
    this.positionName = positionName;
    this.shiftName = shiftName;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatrolListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params, which suits callers that add
    // the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatrolListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and attaching happens through addView, so bind always
    // receives the item's own root.
    View root = inflater.inflate(R.layout.patrol_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatrolListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type throws ClassCastException
      // even when every child exists.
      LinearLayout item = (LinearLayout) rootView;

      // The six lookups run in this order, so if several views are absent, only the first one
      // reached is reported.
      id = R.id.patrolDate;
      TextView patrolDate = rootView.findViewById(id);
      if (patrolDate == null) {
        break missingId;
      }

      id = R.id.patrolTime;
      TextView patrolTime = rootView.findViewById(id);
      if (patrolTime == null) {
        break missingId;
      }

      id = R.id.personName;
      TextView personName = rootView.findViewById(id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.positionName;
      TextView positionName = rootView.findViewById(id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.shiftName;
      TextView shiftName = rootView.findViewById(id);
      if (shiftName == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, which yields the same object
      // already held in item.
      return new PatrolListItemBinding((LinearLayout) rootView, item, patrolDate, patrolTime,
          personName, positionName, shiftName, statusText);
    }
    // id still holds the value set just before the failed lookup, so the message names that view,
    // e.g. "com.miretor.gomeet:id/patrolDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
