/*
 * Provides typed access to the three text views of the list_work_comf_wait_item layout. inflate
 * creates the view tree and delegates to bind, which finds each text view by ID and only then
 * calls the private constructor. If one is absent, bind throws a NullPointerException with its
 * resource name.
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

public final class ListWorkComfWaitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMatterLoadnumCount;

  @NonNull
  public final TextView tvStartandendtime;

  @NonNull
  public final TextView tvWorkername;

  private ListWorkComfWaitItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMatterLoadnumCount, @NonNull TextView tvStartandendtime,
      @NonNull TextView tvWorkername) {
    this.rootView = rootView;
    this.tvMatterLoadnumCount = tvMatterLoadnumCount;
    this.tvStartandendtime = tvStartandendtime;
    this.tvWorkername = tvWorkername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkComfWaitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's XML layout params are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkComfWaitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_work_comf_wait_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkComfWaitItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the single failure path; id holds the ID of the lookup
    // that returned null, in the order tv_matter_loadnum_count, tv_startandendtime, tv_workername.
    missingId: {
      id = R.id.tv_matter_loadnum_count;
      TextView tvMatterLoadnumCount = rootView.findViewById(id);
      if (tvMatterLoadnumCount == null) {
        break missingId;
      }

      id = R.id.tv_startandendtime;
      TextView tvStartandendtime = rootView.findViewById(id);
      if (tvStartandendtime == null) {
        break missingId;
      }

      id = R.id.tv_workername;
      TextView tvWorkername = rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      return new ListWorkComfWaitItemBinding((LinearLayout) rootView, tvMatterLoadnumCount,
          tvStartandendtime, tvWorkername);
    }
    // For instance, a layout missing tv_workername reaches here with id set by the third lookup,
    // and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
