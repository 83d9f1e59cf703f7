/*
 * Collects the four text views of the accept_project_accept_dialog layout, rooted in a
 * LinearLayout, into one holder. Both inflate methods end in bind, and a caller can also pass an
 * already inflated root to bind directly. Because bind resolves every view before building the
 * holder, an instance exists only when all four views were found.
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

public final class AcceptProjectAcceptDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAcceptProjectAcceptDialogCancel;

  @NonNull
  public final TextView tvAcceptProjectAcceptDialogEnter;

  @NonNull
  public final TextView tvAcceptProjectAcceptDialogHint;

  @NonNull
  public final TextView tvAcceptProjectAcceptDialogTitle;

  private AcceptProjectAcceptDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAcceptProjectAcceptDialogCancel,
      @NonNull TextView tvAcceptProjectAcceptDialogEnter,
      @NonNull TextView tvAcceptProjectAcceptDialogHint,
      @NonNull TextView tvAcceptProjectAcceptDialogTitle) {
    this.rootView = rootView;
    this.tvAcceptProjectAcceptDialogCancel = tvAcceptProjectAcceptDialogCancel;
    this.tvAcceptProjectAcceptDialogEnter = tvAcceptProjectAcceptDialogEnter;
    this.tvAcceptProjectAcceptDialogHint = tvAcceptProjectAcceptDialogHint;
    this.tvAcceptProjectAcceptDialogTitle = tvAcceptProjectAcceptDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptProjectAcceptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attaching, so the root has no
    // parent-derived layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptProjectAcceptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is
    // always false here and is done by addView below when asked, so attachToParent true with a
    // null parent throws NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.accept_project_accept_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptProjectAcceptDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.tv_accept_project_accept_dialog_cancel;
      TextView tvAcceptProjectAcceptDialogCancel = rootView.findViewById(id);
      if (tvAcceptProjectAcceptDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_accept_dialog_enter;
      TextView tvAcceptProjectAcceptDialogEnter = rootView.findViewById(id);
      if (tvAcceptProjectAcceptDialogEnter == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_accept_dialog_hint;
      TextView tvAcceptProjectAcceptDialogHint = rootView.findViewById(id);
      if (tvAcceptProjectAcceptDialogHint == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_accept_dialog_title;
      TextView tvAcceptProjectAcceptDialogTitle = rootView.findViewById(id);
      if (tvAcceptProjectAcceptDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException even after every lookup succeeded.
      return new AcceptProjectAcceptDialogBinding((LinearLayout) rootView,
          tvAcceptProjectAcceptDialogCancel, tvAcceptProjectAcceptDialogEnter,
          tvAcceptProjectAcceptDialogHint, tvAcceptProjectAcceptDialogTitle);
    }
    // Only a break reaches this line, so id holds the first id, in lookup order, that was not
    // found. For example, with both hint and title absent, the message names the hint id in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
