/*
 * Holds an inflated list_item_attend_locationworkerprocess row and its three text views. The
 * inflate overloads create the row and pass it to bind, which looks up tv_address, tv_workerleader
 * and tv_workername in that order. It constructs the binding only when all three exist, and any
 * missing view makes it throw a NullPointerException naming that view.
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

public final class ListItemAttendLocationworkerprocessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvWorkerleader;

  @NonNull
  public final TextView tvWorkername;

  private ListItemAttendLocationworkerprocessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvWorkerleader, @NonNull TextView tvWorkername) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvWorkerleader = tvWorkerleader;
    this.tvWorkername = tvWorkername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttendLocationworkerprocessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttendLocationworkerprocessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches; with a parent it only derives layout params
    // for the root.
    View root = inflater.inflate(R.layout.list_item_attend_locationworkerprocess, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttendLocationworkerprocessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return below and goes to the throw, with id still naming
    // that lookup's view.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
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

      // Reached only when all three lookups returned views; the root is cast to LinearLayout.
      return new ListItemAttendLocationworkerprocessBinding((LinearLayout) rootView, tvAddress,
          tvWorkerleader, tvWorkername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
