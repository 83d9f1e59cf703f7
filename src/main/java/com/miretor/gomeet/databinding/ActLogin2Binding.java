/*
 * Binds the act_login2 layout, holding an ImageButton under btn_return and a TextView under
 * tv_title below a LinearLayout root. inflate creates the tree and calls bind, which checks
 * btn_return and then tv_title. It builds the binding only if both exist, and otherwise throws a
 * NullPointerException with the missing id's name.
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

public final class ActLogin2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageButton, so the view under btn_return must be one for bind's cast to succeed.
   */
  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final TextView tvTitle;

  private ActLogin2Binding(@NonNull LinearLayout rootView, @NonNull ImageButton btnReturn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only for layout params; a true attachToParent adds the root
   * afterwards and needs a non-null parent.
   */
  @NonNull
  public static ActLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_login2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLogin2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when both
      // children were found.
      return new ActLogin2Binding((LinearLayout) rootView, btnReturn, tvTitle);
    }
    // Example message: "Missing required view with ID: com.miretor.gomeet:id/btn_return".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
