/*
 * Binds the views of the sensetime_fragment_back layout to typed fields: one ImageView, four
 * TextViews and three divider views under a RelativeLayout root. The inflate methods build the
 * tree and delegate to bind. bind looks up all eight children in a fixed order and either returns
 * the binding or throws a NullPointerException naming the first missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class SensetimeFragmentBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final TextView txtAuthority;

  @NonNull
  public final TextView txtAuthorityTitle;

  /**
   * The id behind this field is txt_timeLimit, in mixed case, and the title field uses
   * txt_timeLimit_title. Renaming the field does not change which id bind looks up.
   */
  @NonNull
  public final TextView txtTimeLimit;

  @NonNull
  public final TextView txtTimeLimitTitle;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * Private and reached only from bind. Several parameters share a type, so a swapped argument
   * would compile; keep the order in step with the call in bind.
   */
  private SensetimeFragmentBackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCard, @NonNull TextView txtAuthority,
      @NonNull TextView txtAuthorityTitle, @NonNull TextView txtTimeLimit,
      @NonNull TextView txtTimeLimitTitle, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.txtAuthority = txtAuthority;
    this.txtAuthorityTitle = txtAuthorityTitle;
    this.txtTimeLimit = txtTimeLimit;
    this.txtTimeLimitTitle = txtTimeLimitTitle;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensetimeFragmentBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensetimeFragmentBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while false leaves attaching to the step
    // below. That keeps the inflated root, not the parent, as the value given to bind.
    View root = inflater.inflate(R.layout.sensetime_fragment_back, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensetimeFragmentBackBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    missingId: {
      // The ids img_card and view_divider_1 to view_divider_3 are also used by the front layout
      // bindings. Each bind searches only the tree it is given, so the shared ids do not clash.
      id = R.id.img_card;
      ImageView imgCard = rootView.findViewById(id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.txt_authority;
      TextView txtAuthority = rootView.findViewById(id);
      if (txtAuthority == null) {
        break missingId;
      }

      id = R.id.txt_authority_title;
      TextView txtAuthorityTitle = rootView.findViewById(id);
      if (txtAuthorityTitle == null) {
        break missingId;
      }

      id = R.id.txt_timeLimit;
      TextView txtTimeLimit = rootView.findViewById(id);
      if (txtTimeLimit == null) {
        break missingId;
      }

      id = R.id.txt_timeLimit_title;
      TextView txtTimeLimitTitle = rootView.findViewById(id);
      if (txtTimeLimitTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = rootView.findViewById(id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider_3;
      View viewDivider3 = rootView.findViewById(id);
      if (viewDivider3 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight lookups, so a wrong root type is
      // reported after the children are found.
      return new SensetimeFragmentBackBinding((RelativeLayout) rootView, imgCard, txtAuthority,
          txtAuthorityTitle, txtTimeLimit, txtTimeLimitTitle, viewDivider1, viewDivider2,
          viewDivider3);
    }
    // Converts the int id of the first missing view to its resource name, such as one ending in
    // id/txt_authority, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
