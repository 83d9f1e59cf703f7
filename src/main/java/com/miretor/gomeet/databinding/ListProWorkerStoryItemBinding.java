/*
 * Binds the list_pro_worker_story_item layout, which has a LinearLayout root, one ImageView and
 * five TextViews. Both inflate overloads delegate to bind after building the view tree. bind finds
 * all six child views by id in a fixed order and constructs the binding only when none is absent.
 * The first absent one is reported in a NullPointerException.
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

public final class ListProWorkerStoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child here that is not a TextView. It is looked up first in bind, so if it is absent
   * no TextView lookup runs.
   */
  @NonNull
  public final ImageView ivWorkerFace;

  @NonNull
  public final TextView tvLeader;

  @NonNull
  public final TextView tvWorkerJobtype;

  @NonNull
  public final TextView tvWorkerName;

  @NonNull
  public final TextView tvWorkerPhone;

  @NonNull
  public final TextView tvWorkerSigndays;

  /**
   * Called only from bind after all six lookups succeed, so every public field is non-null for the
   * life of the instance.
   */
  private ListProWorkerStoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWorkerFace, @NonNull TextView tvLeader,
      @NonNull TextView tvWorkerJobtype, @NonNull TextView tvWorkerName,
      @NonNull TextView tvWorkerPhone, @NonNull TextView tvWorkerSigndays) {
    this.rootView = rootView;
    this.ivWorkerFace = ivWorkerFace;
    this.tvLeader = tvLeader;
    this.tvWorkerJobtype = tvWorkerJobtype;
    this.tvWorkerName = tvWorkerName;
    this.tvWorkerPhone = tvWorkerPhone;
    this.tvWorkerSigndays = tvWorkerSigndays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProWorkerStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProWorkerStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. That way inflate returns the item
    // root rather than the parent, and attaching happens in the addView step below.
    View root = inflater.inflate(R.layout.list_pro_worker_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProWorkerStoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_worker_face;
      // findViewById infers the ImageView type from the variable. If a view with this id is a
      // different class, the assignment throws ClassCastException rather than taking the null
      // branch.
      ImageView ivWorkerFace = rootView.findViewById(id);
      if (ivWorkerFace == null) {
        break missingId;
      }

      id = R.id.tv_leader;
      TextView tvLeader = rootView.findViewById(id);
      if (tvLeader == null) {
        break missingId;
      }

      id = R.id.tv_worker_jobtype;
      TextView tvWorkerJobtype = rootView.findViewById(id);
      if (tvWorkerJobtype == null) {
        break missingId;
      }

      id = R.id.tv_worker_name;
      TextView tvWorkerName = rootView.findViewById(id);
      if (tvWorkerName == null) {
        break missingId;
      }

      id = R.id.tv_worker_phone;
      TextView tvWorkerPhone = rootView.findViewById(id);
      if (tvWorkerPhone == null) {
        break missingId;
      }

      id = R.id.tv_worker_signdays;
      TextView tvWorkerSigndays = rootView.findViewById(id);
      if (tvWorkerSigndays == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout, or this line throws
      // ClassCastException after all six lookups have passed.
      return new ListProWorkerStoryItemBinding((LinearLayout) rootView, ivWorkerFace, tvLeader,
          tvWorkerJobtype, tvWorkerName, tvWorkerPhone, tvWorkerSigndays);
    }
    // For example, if tv_worker_phone is absent, the four lookups before it succeed, id holds
    // R.id.tv_worker_phone, and the thrown message ends with that id's full resource name.
    // tv_worker_signdays is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
