/*
 * Binds the group_mobile_patrol_record_item layout, a LinearLayout root with four text views, and
 * exposes the root both through getRoot and as item. Views are resolved only in bind; the inflate
 * overloads build the tree first and then call it. A missing child ends bind with a
 * NullPointerException naming that child's id.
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

public final class GroupMobilePatrolRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final TextView patrolPerson;

  @NonNull
  public final TextView patrolTime;

  @NonNull
  public final TextView statusText;

  private GroupMobilePatrolRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout item, @NonNull TextView lineText, @NonNull TextView patrolPerson,
      @NonNull TextView patrolTime, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.item = item;
    this.lineText = lineText;
    this.patrolPerson = patrolPerson;
    this.patrolTime = patrolTime;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMobilePatrolRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMobilePatrolRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, it returns the inflated root itself. With true
    // it would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.group_mobile_patrol_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMobilePatrolRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes first and assigns no id. No break can happen before id is first set at the
      // lineText lookup, so the throw below never reads an unassigned id.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.lineText;
      TextView lineText = rootView.findViewById(id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.patrolPerson;
      TextView patrolPerson = rootView.findViewById(id);
      if (patrolPerson == null) {
        break missingId;
      }

      id = R.id.patrolTime;
      TextView patrolTime = rootView.findViewById(id);
      if (patrolTime == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      return new GroupMobilePatrolRecordItemBinding((LinearLayout) rootView, item, lineText,
          patrolPerson, patrolTime, statusText);
    }
    // Built from the id left by the failed lookup; for example, a layout without statusText
    // produces a message ending in id/statusText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
