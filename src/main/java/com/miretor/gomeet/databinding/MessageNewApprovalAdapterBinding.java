/*
 * Wraps an inflated message_new_approval_adapter layout in an object whose fields point at an
 * image view, the root LinearLayout and a text view, so callers need no repeated lookups. Both
 * inflate overloads end in bind, which looks up each required child by ID and casts the root. bind
 * throws before construction if any child is absent, and getRoot hands the root back to the
 * caller.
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

public final class MessageNewApprovalAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOpenandclose;

  /**
   * This is the same object as the root view: bind assigns it from the cast root, not from an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvProjectname;

  private MessageNewApprovalAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageOpenandclose, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.imageOpenandclose = imageOpenandclose;
    this.linearLayout = linearLayout;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNewApprovalAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to resolve layout parameters, and this method adds
   * the view itself when attachToParent is true. In that case parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static MessageNewApprovalAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_new_approval_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNewApprovalAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_openandclose;
      ImageView imageOpenandclose = rootView.findViewById(id);
      if (imageOpenandclose == null) {
        break missingId;
      }

      // Casting the root means a layout whose top element is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view message.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      return new MessageNewApprovalAdapterBinding((LinearLayout) rootView, imageOpenandclose,
          linearLayout, tvProjectname);
    }
    // getResourceName turns the last assigned ID into a name of the form package:id/tv_projectname
    // when, for example, the image is found but the text view is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
