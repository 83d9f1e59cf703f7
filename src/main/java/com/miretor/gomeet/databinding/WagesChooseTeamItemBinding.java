/*
 * Binds one selectable row showing an image, a settlement-time text and a team-name text. bind
 * finds the image and both texts and uses the LinearLayout root as the item field, so item and
 * getRoot return one object. The inflate overloads create that root and pass it to bind, and
 * callers fill the row and often attach listeners to item.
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

/**
 * A view binding class for the layout {@code wages_choose_team_item.xml}. Provides access to the
 * data and views of the layout.
 */
public final class WagesChooseTeamItemBinding implements ViewBinding {
  /**
   * Same object as the public item field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView settlementTime;

  @NonNull
  public final TextView teamName;

  /**
   * Private; it receives image, item and the texts from bind after the null checks.
   */
  private WagesChooseTeamItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout item, @NonNull TextView settlementTime, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.settlementTime = settlementTime;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WagesChooseTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WagesChooseTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. If attachToParent is true the row is added by
    // hand, and a null parent then causes a NullPointerException.
    View root = inflater.inflate(R.layout.wages_choose_team_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WagesChooseTeamItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Looked up first, so a layout missing every child reports image.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Not searched for: the row root is the item. A non-LinearLayout root throws
      // ClassCastException here, but only after image has been found.
      LinearLayout item = (LinearLayout) rootView;

      // settlementTime is checked before teamName, so if both are missing the message names
      // settlementTime.
      id = R.id.settlementTime;
      TextView settlementTime = rootView.findViewById(id);
      if (settlementTime == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = rootView.findViewById(id);
      if (teamName == null) {
        break missingId;
      }

      return new WagesChooseTeamItemBinding((LinearLayout) rootView, image, item, settlementTime,
          teamName);
    }
    // id is the last ID tried, which is the failing one; getResourceName yields its
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
