/*
 * Binds popwindow_notice_worker_layout, a LinearLayout root, to two TextView children. inflate
 * creates the tree and passes it to bind. bind resolves both ids in order and raises
 * NullPointerException naming the first one that is absent.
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

public final class PopwindowNoticeWorkerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoticeNoworker;

  @NonNull
  public final TextView tvNoticeWorker;

  /**
   * Reached only from bind once both lookups have returned views.
   */
  private PopwindowNoticeWorkerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoticeNoworker, @NonNull TextView tvNoticeWorker) {
    this.rootView = rootView;
    this.tvNoticeNoworker = tvNoticeNoworker;
    this.tvNoticeWorker = tvNoticeWorker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowNoticeWorkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must place it in a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowNoticeWorkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the addView below is the only place the
    // root joins the parent.
    View root = inflater.inflate(R.layout.popwindow_notice_worker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowNoticeWorkerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_notice_noworker is checked before tv_notice_worker, so if both are absent, the error
      // names tv_notice_noworker.
      id = R.id.tv_notice_noworker;
      TextView tvNoticeNoworker = rootView.findViewById(id);
      if (tvNoticeNoworker == null) {
        break missingId;
      }

      id = R.id.tv_notice_worker;
      TextView tvNoticeWorker = rootView.findViewById(id);
      if (tvNoticeWorker == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only when both children exist.
      return new PopwindowNoticeWorkerLayoutBinding((LinearLayout) rootView, tvNoticeNoworker,
          tvNoticeWorker);
    }
    // Example message: "Missing required view with ID: com.miretor.gomeet:id/tv_notice_worker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
