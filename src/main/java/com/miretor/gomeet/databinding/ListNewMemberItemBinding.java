/*
 * Binds a row rooted in a RelativeLayout with an action button and a member name label. inflate
 * creates the tree and passes it to bind. bind finds both children by id and returns a binding, or
 * throws naming the first id that cannot be located.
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

public final class ListNewMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDistri;

  @NonNull
  public final TextView tvMemberName;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ListNewMemberItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDistri,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.btnDistri = btnDistri;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNewMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNewMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row root; attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_new_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNewMemberItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The button lookup runs first, so if both views are absent, the error names btn_distri.
      id = R.id.btn_distri;
      Button btnDistri = rootView.findViewById(id);
      if (btnDistri == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new ListNewMemberItemBinding((RelativeLayout) rootView, btnDistri, tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
