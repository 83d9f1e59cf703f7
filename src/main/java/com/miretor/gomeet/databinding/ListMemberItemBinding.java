/*
 * Binds a member row rooted in a RelativeLayout, holding a remove button and a name label. inflate
 * creates the tree and delegates to bind. bind checks both ids in order and throws, naming the
 * first one absent, before any binding is built.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final TextView tvMemberName;

  /**
   * Private, so every instance comes from bind with both views already resolved.
   */
  private ListMemberItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRemove,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root view itself reaches bind; manual addView follows only when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMemberItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The button is checked first, so when both views are missing, the error names btn_remove.
      id = R.id.btn_remove;
      Button btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new ListMemberItemBinding((RelativeLayout) rootView, btnRemove, tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
