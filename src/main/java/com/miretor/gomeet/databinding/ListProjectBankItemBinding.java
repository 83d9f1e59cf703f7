/*
 * Binds the list_project_bank_item layout, whose LinearLayout root is exposed both as the root and
 * as llWorker, together with two TextViews. inflate builds the view tree and bind wires it. Only
 * the two TextViews are looked up by id, and bind throws if either is absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ListProjectBankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind takes it from the root rather than by id lookup, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout llWorker;

  @NonNull
  public final TextView textBankNumber;

  @NonNull
  public final TextView textComponyList;

  private ListProjectBankItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWorker, @NonNull TextView textBankNumber,
      @NonNull TextView textComponyList) {
    this.rootView = rootView;
    this.llWorker = llWorker;
    this.textBankNumber = textBankNumber;
    this.textComponyList = textComponyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProjectBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProjectBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that inflate returns the item root for bind rather
    // than the parent.
    View root = inflater.inflate(R.layout.list_project_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProjectBankItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException at once, before the TextViews are checked.
      LinearLayout llWorker = (LinearLayout) rootView;

      id = R.id.text_bank_number;
      TextView textBankNumber = rootView.findViewById(id);
      if (textBankNumber == null) {
        break missingId;
      }

      id = R.id.text_compony_list;
      TextView textComponyList = rootView.findViewById(id);
      if (textComponyList == null) {
        break missingId;
      }

      // rootView and llWorker are passed as the same reference, so both fields point at one view.
      return new ListProjectBankItemBinding((LinearLayout) rootView, llWorker, textBankNumber,
          textComponyList);
    }
    // Since llWorker never breaks out of the block, id here is always text_bank_number or
    // text_compony_list, whichever was found absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
