/*
 * Gives callers typed, non-null fields for the child views of the add_worker_project_item layout,
 * so they do not search the view tree each time. Either inflate builds the tree and passes its
 * root to bind. bind looks up every required child by ID and throws a NullPointerException naming
 * the first one it cannot find. Otherwise it calls the private constructor, so every instance
 * holds views that were all found.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class AddWorkerProjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is final and is set once, from a lookup that bind has already checked for
   * null.
   */
  @NonNull
  public final CheckBox check;

  @NonNull
  public final LinearLayout contractLin;

  @NonNull
  public final ImageView contractType;

  @NonNull
  public final TextView contractTypeContent;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView ocrType;

  @NonNull
  public final TextView ocrTypeText;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final ImageView realType;

  @NonNull
  public final TextView realTypeText;

  private AddWorkerProjectItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull LinearLayout contractLin, @NonNull ImageView contractType,
      @NonNull TextView contractTypeContent, @NonNull LinearLayout item,
      @NonNull ImageView ocrType, @NonNull TextView ocrTypeText, @NonNull TextView projectName,
      @NonNull ImageView realType, @NonNull TextView realTypeText) {
    this.rootView = rootView;
    this.check = check;
    this.contractLin = contractLin;
    this.contractType = contractType;
    this.contractTypeContent = contractTypeContent;
    this.item = item;
    this.ocrType = ocrType;
    this.ocrTypeText = ocrTypeText;
    this.projectName = projectName;
    this.realType = realType;
    this.realTypeText = realTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWorkerProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout parameters for the root from the
    // resource's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWorkerProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's layout parameters.
    // Attaching stays false here and is done by addView below, because inflating with attach set
    // to true returns the parent rather than the new root, which bind needs.
    View root = inflater.inflate(R.layout.add_worker_project_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWorkerProjectItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource ID.
    int id;
    // id is declared outside the labelled block, so after a break it still holds the ID of the
    // lookup that just failed.
    missingId: {
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.contract_lin;
      LinearLayout contractLin = rootView.findViewById(id);
      if (contractLin == null) {
        break missingId;
      }

      id = R.id.contract_type;
      ImageView contractType = rootView.findViewById(id);
      if (contractType == null) {
        break missingId;
      }

      id = R.id.contract_type_content;
      TextView contractTypeContent = rootView.findViewById(id);
      if (contractTypeContent == null) {
        break missingId;
      }

      // The root itself is the item, so item and getRoot() are the same LinearLayout. If the root
      // is another type, the cast throws ClassCastException, but only after the first four lookups
      // succeed.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.ocrType;
      ImageView ocrType = rootView.findViewById(id);
      if (ocrType == null) {
        break missingId;
      }

      id = R.id.ocrTypeText;
      TextView ocrTypeText = rootView.findViewById(id);
      if (ocrTypeText == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.realType;
      ImageView realType = rootView.findViewById(id);
      if (realType == null) {
        break missingId;
      }

      id = R.id.realTypeText;
      TextView realTypeText = rootView.findViewById(id);
      if (realTypeText == null) {
        break missingId;
      }

      return new AddWorkerProjectItemBinding((LinearLayout) rootView, check, contractLin,
          contractType, contractTypeContent, item, ocrType, ocrTypeText, projectName, realType,
          realTypeText);
    }
    // getResourceName returns the package:type/entry form, so a missing contract_type view yields
    // a message ending in id/contract_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
