/*
 * Binds a row rooted in a LinearLayout that pairs a check box with a member name label. Rows are
 * built through inflate, which forwards to bind. bind finds both children by id and returns a
 * binding, or throws naming the first id it cannot locate.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListMemberItemAddandremoveworkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox tbMemberCheck;

  @NonNull
  public final TextView tvMemberName;

  /**
   * Reachable only from bind, so both views are known to be non-null here.
   */
  private ListMemberItemAddandremoveworkerBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox tbMemberCheck, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.tbMemberCheck = tbMemberCheck;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMemberItemAddandremoveworkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; any attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMemberItemAddandremoveworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the row root; if attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.list_member_item_addandremoveworker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMemberItemAddandremoveworkerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup is limited to this root's subtree, so tv_member_name can also appear in other
      // member layouts without colliding.
      id = R.id.tb_member_check;
      CheckBox tbMemberCheck = rootView.findViewById(id);
      if (tbMemberCheck == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListMemberItemAddandremoveworkerBinding((LinearLayout) rootView, tbMemberCheck,
          tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
