/*
 * Binds my_simple_list_item_1, whose LinearLayout root is also exposed as the item field, plus
 * three text views. bind casts the root first, then looks up leader_name, project_name and
 * worker_name, building the object only when all three are found. inflate always routes through
 * bind.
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

public final class MySimpleListItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView leaderName;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView workerName;

  private MySimpleListItem1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView leaderName, @NonNull TextView projectName, @NonNull TextView workerName) {
    this.rootView = rootView;
    this.item = item;
    this.leaderName = leaderName;
    this.projectName = projectName;
    this.workerName = workerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySimpleListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView is called on
   * it.
   */
  @NonNull
  public static MySimpleListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_simple_list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySimpleListItem1Binding bind(@NonNull View rootView) {
    // The root view doubles as the "item" view; breaks out with the ID of the first missing view.
    LinearLayout item = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root of another class fails with
    // ClassCastException before any missing-view check can happen.
    int id;
    missingId: {
      id = R.id.leader_name;
      TextView leaderName = rootView.findViewById(id);
      if (leaderName == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.worker_name;
      TextView workerName = rootView.findViewById(id);
      if (workerName == null) {
        break missingId;
      }

      // Passing item twice keeps getRoot and the item field pointing at one view, so changes made
      // through either affect the same LinearLayout.
      return new MySimpleListItem1Binding(item, item, leaderName, projectName, workerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
