/*
 * Binds the gov_upload_type_item layout: two text views, two radio buttons and the LinearLayout
 * root, which is exposed twice, through getRoot and as the item field. bind fills the fields by
 * searching the given root and hands them to the private constructor. The inflate overloads only
 * create the view tree first.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class GovUploadTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeType;

  @NonNull
  public final TextView govName;

  /**
   * Refers to the same object as rootView, so changes made through item, such as a click listener
   * or visibility, apply to the whole inflated layout.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final RadioButton typeOne;

  @NonNull
  public final RadioButton typeZero;

  private GovUploadTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView changeType,
      @NonNull TextView govName, @NonNull LinearLayout item, @NonNull RadioButton typeOne,
      @NonNull RadioButton typeZero) {
    this.rootView = rootView;
    this.changeType = changeType;
    this.govName = govName;
    this.item = item;
    this.typeOne = typeOne;
    this.typeZero = typeZero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GovUploadTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GovUploadTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gov_upload_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovUploadTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.changeType;
      TextView changeType = rootView.findViewById(id);
      if (changeType == null) {
        break missingId;
      }

      id = R.id.govName;
      TextView govName = rootView.findViewById(id);
      if (govName == null) {
        break missingId;
      }

      // No search is needed for item because it is the root itself. id is left unchanged here,
      // since this step has no check that can break out of the block.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.typeOne;
      RadioButton typeOne = rootView.findViewById(id);
      if (typeOne == null) {
        break missingId;
      }

      id = R.id.typeZero;
      RadioButton typeZero = rootView.findViewById(id);
      if (typeZero == null) {
        break missingId;
      }

      // The lookups run in field order, so when several views are absent the message names only
      // the first one: changeType before govName, and so on.
      return new GovUploadTypeItemBinding((LinearLayout) rootView, changeType, govName, item,
          typeOne, typeZero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
