/*
 * Binds new_black_worker_subcontractor_item, a LinearLayout holding a RecyclerView and a TextView,
 * to typed fields. The inflate overloads create the tree and pass its root to bind, which looks up
 * recyclerItem and then suncontractName. The first absent view ends the lookup with a
 * NullPointerException naming its resource. The binding only exposes the RecyclerView; setting its
 * adapter or layout manager is left to the caller.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class NewBlackWorkerSubcontractorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerItem;

  @NonNull
  public final TextView suncontractName;

  private NewBlackWorkerSubcontractorItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerItem, @NonNull TextView suncontractName) {
    this.rootView = rootView;
    this.recyclerItem = recyclerItem;
    this.suncontractName = suncontractName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBlackWorkerSubcontractorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBlackWorkerSubcontractorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater, so the returned root is always the inflated
    // layout. When attachToParent is true, it is added to parent below.
    View root = inflater.inflate(R.layout.new_black_worker_subcontractor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBlackWorkerSubcontractorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // recyclerItem is checked first, so a layout missing both views reports recyclerItem.
      RecyclerView recyclerItem = rootView.findViewById(R.id.recyclerItem);
      if (recyclerItem == null) {
        id = R.id.recyclerItem;
        break missingId;
      }

      TextView suncontractName = rootView.findViewById(R.id.suncontractName);
      if (suncontractName == null) {
        id = R.id.suncontractName;
        break missingId;
      }

      // The LinearLayout cast on the root assumes that root type. Another root type fails here
      // with a ClassCastException after both lookups succeeded.
      return new NewBlackWorkerSubcontractorItemBinding((LinearLayout) rootView, recyclerItem,
          suncontractName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
