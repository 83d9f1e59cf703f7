/*
 * Holds an inflated list_item_attend_locationworkerdetail row and its three text views. inflate
 * builds the row and passes it to bind, which looks up tv_signtime, tv_workerleader and
 * tv_workername in turn. The binding is returned only when all three are found; the first missing
 * one stops the search and is named in the thrown exception.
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

public final class ListItemAttendLocationworkerdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSigntime;

  @NonNull
  public final TextView tvWorkerleader;

  @NonNull
  public final TextView tvWorkername;

  private ListItemAttendLocationworkerdetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSigntime, @NonNull TextView tvWorkerleader,
      @NonNull TextView tvWorkername) {
    this.rootView = rootView;
    this.tvSigntime = tvSigntime;
    this.tvWorkerleader = tvWorkerleader;
    this.tvWorkername = tvWorkername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttendLocationworkerdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttendLocationworkerdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_attend_locationworkerdetail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttendLocationworkerdetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id tracks the lookup in progress, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.tv_signtime;
      TextView tvSigntime = (TextView) rootView.findViewById(id);
      if (tvSigntime == null) {
        break missingId;
      }

      id = R.id.tv_workerleader;
      TextView tvWorkerleader = (TextView) rootView.findViewById(id);
      if (tvWorkerleader == null) {
        break missingId;
      }

      id = R.id.tv_workername;
      TextView tvWorkername = (TextView) rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      return new ListItemAttendLocationworkerdetailBinding((LinearLayout) rootView, tvSigntime,
          tvWorkerleader, tvWorkername);
    }
    // Builds the message from the resource name, for example com.miretor.gomeet:id/tv_signtime
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
