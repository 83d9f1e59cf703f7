/*
 * Wraps the fra_partitionpage layout, whose root is itself the only bound view, a RecyclerView.
 * inflate hands the new tree to bind, and bind casts the root instead of searching for a child.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class FraPartitionpageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView portitionRecyclerView;

  private FraPartitionpageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView portitionRecyclerView) {
    this.rootView = rootView;
    this.portitionRecyclerView = portitionRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FraPartitionpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraPartitionpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_partitionpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraPartitionpageBinding bind(@NonNull View rootView) {
    // No lookup follows that would catch a null root, so this check is the only one; the message
    // names just the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is stored twice, as root and as portitionRecyclerView; a root of any other
    // class throws ClassCastException here.
    RecyclerView portitionRecyclerView = (RecyclerView) rootView;

    return new FraPartitionpageBinding((RecyclerView) rootView, portitionRecyclerView);
  }
}
