/*
 * Binds the views of the sensetime_fragment_front_name_number_only layout to typed fields: three
 * ImageViews, the name and number TextViews with their title views, and three dividers under a
 * RelativeLayout root. Both inflate methods hand the inflated root to bind. bind finds the ten
 * children in a fixed order and returns a binding only when all exist; otherwise it throws a
 * NullPointerException naming the first id that was not found.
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

public final class SensetimeFragmentFrontNameNumberOnlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCard;

  /**
   * imgName and imgNumber have their own required ids. They are checked after img_card and before
   * txt_name, so a layout missing img_name fails before any TextView is looked up.
   */
  @NonNull
  public final ImageView imgName;

  @NonNull
  public final ImageView imgNumber;

  /**
   * Uses the same txt_name and txt_number ids as the full front layout. Each binding searches only
   * its own tree, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameTitle;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtNumberTitle;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * Private and called only from bind. Several ImageView and TextView parameters are adjacent, so
   * a swapped pair would compile; keep the order matched to the call in bind.
   */
  private SensetimeFragmentFrontNameNumberOnlyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCard, @NonNull ImageView imgName, @NonNull ImageView imgNumber,
      @NonNull TextView txtName, @NonNull TextView txtNameTitle, @NonNull TextView txtNumber,
      @NonNull TextView txtNumberTitle, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.imgName = imgName;
    this.imgNumber = imgNumber;
    this.txtName = txtName;
    this.txtNameTitle = txtNameTitle;
    this.txtNumber = txtNumber;
    this.txtNumberTitle = txtNumberTitle;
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
  public static SensetimeFragmentFrontNameNumberOnlyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as layout params; the
    // three-argument form avoids that when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensetimeFragmentFrontNameNumberOnlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root proper layout params, and false stops the inflater from attaching.
    // That keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.sensetime_fragment_front_name_number_only, parent, false);
    // attachToParent true is valid only with a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensetimeFragmentFrontNameNumberOnlyBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    missingId: {
      // If both img_card and view_divider_3 are missing, the message names img_card, because
      // lookups stop at the first failure in this order.
      id = R.id.img_card;
      ImageView imgCard = rootView.findViewById(id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.img_name;
      ImageView imgName = rootView.findViewById(id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.img_number;
      ImageView imgNumber = rootView.findViewById(id);
      if (imgNumber == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_name_title;
      TextView txtNameTitle = rootView.findViewById(id);
      if (txtNameTitle == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = rootView.findViewById(id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_number_title;
      TextView txtNumberTitle = rootView.findViewById(id);
      if (txtNumberTitle == null) {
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

      // The RelativeLayout cast runs only after all ten lookups pass, so a wrong root type shows
      // up as a ClassCastException at this point.
      return new SensetimeFragmentFrontNameNumberOnlyBinding((RelativeLayout) rootView, imgCard,
          imgName, imgNumber, txtName, txtNameTitle, txtNumber, txtNumberTitle, viewDivider1,
          viewDivider2, viewDivider3);
    }
    // The saved id is turned into its resource name, one ending in id/img_number for example, and
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
