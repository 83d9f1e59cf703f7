/*
 * Binds the list_worker_item_new layout: five image views, three text views, and the root
 * LinearLayout, which is also exposed as worker. Both inflate overloads inflate the layout and
 * then call bind. bind checks each child ID in turn and builds the holder through the private
 * constructor only when all eight lookups found a view. The first ID that finds nothing ends bind
 * with a NullPointerException quoting its resource name.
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

public final class ListWorkerItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAudit;

  @NonNull
  public final ImageView ivWorkerFace;

  /**
   * Holds an ImageView; bind assigns the tv_avalidate lookup to an ImageView variable, so that ID
   * must refer to an ImageView or subclass in the layout.
   */
  @NonNull
  public final ImageView tvAvalidate;

  @NonNull
  public final ImageView tvLeader;

  @NonNull
  public final TextView tvNomessagesz;

  @NonNull
  public final TextView tvNoworkermessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The same object as rootView; bind takes it from the root rather than looking it up by ID.
   */
  @NonNull
  public final LinearLayout worker;

  private ListWorkerItemNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivAudit, @NonNull ImageView ivWorkerFace, @NonNull ImageView tvAvalidate,
      @NonNull ImageView tvLeader, @NonNull TextView tvNomessagesz,
      @NonNull TextView tvNoworkermessage, @NonNull TextView tvTitle,
      @NonNull LinearLayout worker) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivAudit = ivAudit;
    this.ivWorkerFace = ivWorkerFace;
    this.tvAvalidate = tvAvalidate;
    this.tvLeader = tvLeader;
    this.tvNomessagesz = tvNomessagesz;
    this.tvNoworkermessage = tvNoworkermessage;
    this.tvTitle = tvTitle;
    this.worker = worker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWorkerItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWorkerItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_worker_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWorkerItemNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_audit;
      ImageView ivAudit = rootView.findViewById(id);
      if (ivAudit == null) {
        break missingId;
      }

      id = R.id.iv_worker_face;
      ImageView ivWorkerFace = rootView.findViewById(id);
      if (ivWorkerFace == null) {
        break missingId;
      }

      id = R.id.tv_avalidate;
      // The generic findViewById result is cast to ImageView on assignment, so a different view
      // type at this ID throws a ClassCastException instead of breaking to the missing-ID path.
      ImageView tvAvalidate = rootView.findViewById(id);
      if (tvAvalidate == null) {
        break missingId;
      }

      id = R.id.tv_leader;
      ImageView tvLeader = rootView.findViewById(id);
      if (tvLeader == null) {
        break missingId;
      }

      id = R.id.tv_nomessagesz;
      TextView tvNomessagesz = rootView.findViewById(id);
      if (tvNomessagesz == null) {
        break missingId;
      }

      id = R.id.tv_noworkermessage;
      TextView tvNoworkermessage = rootView.findViewById(id);
      if (tvNoworkermessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Taken after all eight lookups and without setting id, so the root can never be the view
      // named in the missing-ID message.
      LinearLayout worker = (LinearLayout) rootView;

      return new ListWorkerItemNewBinding((LinearLayout) rootView, ivArrow, ivAudit, ivWorkerFace,
          tvAvalidate, tvLeader, tvNomessagesz, tvNoworkermessage, tvTitle, worker);
    }
    // Example: if tv_noworkermessage is absent, id still holds that ID from the seventh lookup,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
