/*
 * Binds the list_worker_item layout into a holder with two image views, three text views and a
 * LinearLayout field. inflate inflates the layout and hands the tree to bind. bind looks up the
 * image and text views by ID, takes llWorker from the root itself, and calls the private
 * constructor once every lookup has succeeded; otherwise it throws a NullPointerException naming
 * the missing ID.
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

public final class ListWorkerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeader;

  @NonNull
  public final ImageView ivWorkerFace;

  /**
   * Set from the root view itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llWorker;

  @NonNull
  public final TextView tvAvalidate;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvTitle;

  private ListWorkerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeader,
      @NonNull ImageView ivWorkerFace, @NonNull LinearLayout llWorker,
      @NonNull TextView tvAvalidate, @NonNull TextView tvTeam, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeader = ivLeader;
    this.ivWorkerFace = ivWorkerFace;
    this.llWorker = llWorker;
    this.tvAvalidate = tvAvalidate;
    this.tvTeam = tvTeam;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_worker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_leader;
      ImageView ivLeader = rootView.findViewById(id);
      if (ivLeader == null) {
        break missingId;
      }

      id = R.id.iv_worker_face;
      ImageView ivWorkerFace = rootView.findViewById(id);
      if (ivWorkerFace == null) {
        break missingId;
      }

      // No lookup here: the root is reused as llWorker, so id does not change and this view can
      // never be reported missing; a failed cast gives a ClassCastException instead.
      LinearLayout llWorker = (LinearLayout) rootView;

      // id moves on to the text views only after the root cast, so a missing tv_avalidate reports
      // its own ID, not iv_worker_face.
      id = R.id.tv_avalidate;
      TextView tvAvalidate = rootView.findViewById(id);
      if (tvAvalidate == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = rootView.findViewById(id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListWorkerItemBinding((LinearLayout) rootView, ivLeader, ivWorkerFace, llWorker,
          tvAvalidate, tvTeam, tvTitle);
    }
    // getResourceName renders the failing int as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
