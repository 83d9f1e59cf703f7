/*
 * Binds the group_mobile_patrol_person_record_item layout, whose LinearLayout root holds an
 * ImageView and five text views. bind looks up the six children one at a time, breaks out of its
 * labelled block on the first null and then throws with that view's resource name. On success it
 * passes them, plus the root twice, to the private constructor. Both inflate overloads delegate to
 * bind, so a layout missing any of these ids fails the same way however it is created.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class GroupMobilePatrolPersonRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOpenandclose;

  /**
   * The same object as rootView; it gives the root a second, typed public handle next to getRoot.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView patrolDate;

  @NonNull
  public final TextView patrolTime;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final TextView ruleName;

  @NonNull
  public final TextView statusText;

  private GroupMobilePatrolPersonRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageOpenandclose, @NonNull LinearLayout item,
      @NonNull TextView patrolDate, @NonNull TextView patrolTime, @NonNull TextView positionName,
      @NonNull TextView ruleName, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.imageOpenandclose = imageOpenandclose;
    this.item = item;
    this.patrolDate = patrolDate;
    this.patrolTime = patrolTime;
    this.positionName = positionName;
    this.ruleName = ruleName;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMobilePatrolPersonRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMobilePatrolPersonRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false lets the root take layout parameters suited to that
    // parent, which matters when the root is later added to it.
    View root = inflater.inflate(R.layout.group_mobile_patrol_person_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMobilePatrolPersonRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_openandclose;
      ImageView imageOpenandclose = rootView.findViewById(id);
      if (imageOpenandclose == null) {
        break missingId;
      }

      // This step sits between two lookups but touches no id, so a failed patrolDate lookup still
      // reports patrolDate, not image_openandclose.
      LinearLayout item = (LinearLayout) rootView;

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

      id = R.id.positionName;
      TextView positionName = rootView.findViewById(id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.ruleName;
      TextView ruleName = rootView.findViewById(id);
      if (ruleName == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      return new GroupMobilePatrolPersonRecordItemBinding((LinearLayout) rootView, imageOpenandclose,
          item, patrolDate, patrolTime, positionName, ruleName, statusText);
    }
    // Reached only through a break, after a findViewById returned null. The exception is a
    // NullPointerException carrying the view name, not a null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
