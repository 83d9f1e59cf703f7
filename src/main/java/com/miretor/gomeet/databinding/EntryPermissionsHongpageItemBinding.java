/*
 * Binds the entry_permissions_hongpage_item layout to three TextViews plus a LinearLayout
 * reference. That LinearLayout is the root itself, not a separate child. inflate builds the tree
 * and always delegates to bind, which looks up the three TextViews by id and fails on the first
 * one missing. Because the root is cast rather than searched for, it takes no part in the id
 * check.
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

public final class EntryPermissionsHongpageItemBinding implements ViewBinding {
  /**
   * Holds the root, returned by getRoot. It is the same object as homepageLinearlayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceSerialNo;

  /**
   * The same view as the root, obtained by a cast in bind rather than by findViewById. It can
   * never be the cause of a missing-view error.
   */
  @NonNull
  public final LinearLayout homepageLinearlayout;

  @NonNull
  public final TextView visitorNumber;

  @NonNull
  public final TextView workerNumber;

  private EntryPermissionsHongpageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceSerialNo, @NonNull LinearLayout homepageLinearlayout,
      @NonNull TextView visitorNumber, @NonNull TextView workerNumber) {
    this.rootView = rootView;
    this.deviceSerialNo = deviceSerialNo;
    this.homepageLinearlayout = homepageLinearlayout;
    this.visitorNumber = visitorNumber;
    this.workerNumber = workerNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryPermissionsHongpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryPermissionsHongpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Parent only provides layout params, and addView
    // below attaches on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.entry_permissions_hongpage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryPermissionsHongpageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      id = R.id.deviceSerialNo;
      TextView deviceSerialNo = rootView.findViewById(id);
      if (deviceSerialNo == null) {
        break missingId;
      }

      // The root is cast instead of being looked up, because findViewById for the root's own id
      // would just return the root. This step leaves id unchanged, and a non-LinearLayout root
      // throws ClassCastException here.
      LinearLayout homepageLinearlayout = (LinearLayout) rootView;

      // After the cast, the search continues with the remaining TextViews. If visitor_number is
      // missing, id is reassigned first, so the message names it.
      id = R.id.visitor_number;
      TextView visitorNumber = rootView.findViewById(id);
      if (visitorNumber == null) {
        break missingId;
      }

      id = R.id.worker_number;
      TextView workerNumber = rootView.findViewById(id);
      if (workerNumber == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as homepageLinearlayout, so both fields
      // refer to one view.
      return new EntryPermissionsHongpageItemBinding((LinearLayout) rootView, deviceSerialNo,
          homepageLinearlayout, visitorNumber, workerNumber);
    }
    // Maps the held int id to its package:type/entry name so the exception states which view was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
