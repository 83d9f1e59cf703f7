/*
 * Binds the act_backup layout: inflate creates the tree and passes its root to bind, which finds a
 * return button and two text views by id. bind then builds the object, or throws a
 * NullPointerException naming the first id that is missing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final TextView tvIdentify;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActBackupBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnReturn,
      @NonNull TextView tvIdentify, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.tvIdentify = tvIdentify;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is left to the next step so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.act_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBackupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set, so a missing
    // tv_identify is reported even if tv_title is also absent.
    missingId: {
      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.tv_identify;
      TextView tvIdentify = rootView.findViewById(id);
      if (tvIdentify == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, and any other type fails this cast.
      return new ActBackupBinding((LinearLayout) rootView, btnReturn, tvIdentify, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
