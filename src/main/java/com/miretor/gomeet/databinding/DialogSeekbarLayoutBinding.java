/*
 * Binds the dialog_seekbar_layout layout to typed references to its SeekBar and its TextView.
 * inflate builds the tree and always ends in bind. bind checks both ids, so a layout that lacks
 * either fails when the binding is created.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class DialogSeekbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found anywhere under the root by id. The search does not require it to be a direct child.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDb;

  private DialogSeekbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView tvDb) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvDb = tvDb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that parent only supplies layout params. Attaching happens
    // in the addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_seekbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeekbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      // The SeekBar is checked first. If both views are missing, the exception names seekBar, not
      // tv_db.
      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_db;
      TextView tvDb = rootView.findViewById(id);
      if (tvDb == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws before any binding exists.
      return new DialogSeekbarLayoutBinding((LinearLayout) rootView, seekBar, tvDb);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
