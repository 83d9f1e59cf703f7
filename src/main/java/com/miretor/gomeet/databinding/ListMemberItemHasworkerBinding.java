/*
 * Binds the simplest member row: a RelativeLayout root with a single name label. inflate creates
 * the tree and hands it to bind. With only one child to find, bind checks it directly and throws
 * at once if it is missing, so no labeled block is needed.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListMemberItemHasworkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMemberName;

  /**
   * Only bind constructs this, after the label lookup has succeeded.
   */
  private ListMemberItemHasworkerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMemberItemHasworkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMemberItemHasworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the row root; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.list_member_item_hasworker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMemberItemHasworkerBinding bind(@NonNull View rootView) {
    // The search covers this root and its descendants only.
    int id = R.id.tv_member_name;
    TextView tvMemberName = rootView.findViewById(id);
    if (tvMemberName == null) {
      // getResourceName converts the numeric id into its full resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // A root that is not a RelativeLayout makes this cast throw ClassCastException.
    return new ListMemberItemHasworkerBinding((RelativeLayout) rootView, tvMemberName);
  }
}
