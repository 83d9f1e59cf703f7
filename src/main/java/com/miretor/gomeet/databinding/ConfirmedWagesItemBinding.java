/*
 * Binds the confirmed wages row layout to thirteen views: seven TextViews, one ImageView and five
 * LinearLayouts, one of which is the root itself exposed as item. inflate builds the tree from
 * confirmed_wages_item and hands it to bind, which resolves the twelve other views by ID in a
 * fixed order and throws NullPointerException naming the first absent one. On success the private
 * constructor stores every view in a final field, so the binding never changes after creation.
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

public final class ConfirmedWagesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayout item;

  /**
   * The LinearLayout fields come from the same generic findViewById, so a view of another type
   * under these IDs throws ClassCastException at assignment.
   */
  @NonNull
  public final LinearLayout otherWagesLin;

  @NonNull
  public final TextView otherWagesNum;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final LinearLayout totalWagesLin;

  @NonNull
  public final TextView totalWagesNum;

  @NonNull
  public final TextView wagesNum;

  @NonNull
  public final TextView wagesStatus;

  @NonNull
  public final LinearLayout waitWagesLin;

  @NonNull
  public final LinearLayout workerWagesLin;

  @NonNull
  public final TextView workerWagesNum;

  private ConfirmedWagesItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView imageView, @NonNull LinearLayout item, @NonNull LinearLayout otherWagesLin,
      @NonNull TextView otherWagesNum, @NonNull TextView projectName,
      @NonNull LinearLayout totalWagesLin, @NonNull TextView totalWagesNum,
      @NonNull TextView wagesNum, @NonNull TextView wagesStatus,
      @NonNull LinearLayout waitWagesLin, @NonNull LinearLayout workerWagesLin,
      @NonNull TextView workerWagesNum) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.imageView = imageView;
    this.item = item;
    this.otherWagesLin = otherWagesLin;
    this.otherWagesNum = otherWagesNum;
    this.projectName = projectName;
    this.totalWagesLin = totalWagesLin;
    this.totalWagesNum = totalWagesNum;
    this.wagesNum = wagesNum;
    this.wagesStatus = wagesStatus;
    this.waitWagesLin = waitWagesLin;
    this.workerWagesLin = workerWagesLin;
    this.workerWagesNum = workerWagesNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmedWagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmedWagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attachment is done by addView so
    // that bind always gets the inflated root.
    View root = inflater.inflate(R.layout.confirmed_wages_item, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmedWagesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id at the failing lookup; for
    // example, with dateText and imageView found but otherWagesLin absent, the message names
    // otherWagesLin and the remaining nine lookups are skipped.
    missingId: {
      id = R.id.dateText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This cast sits between lookups, so a wrong root type throws ClassCastException only if
      // dateText and imageView were found first; a missing one of those is reported instead.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.otherWagesLin;
      LinearLayout otherWagesLin = rootView.findViewById(id);
      if (otherWagesLin == null) {
        break missingId;
      }

      id = R.id.otherWagesNum;
      TextView otherWagesNum = rootView.findViewById(id);
      if (otherWagesNum == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.totalWagesLin;
      LinearLayout totalWagesLin = rootView.findViewById(id);
      if (totalWagesLin == null) {
        break missingId;
      }

      id = R.id.totalWagesNum;
      TextView totalWagesNum = rootView.findViewById(id);
      if (totalWagesNum == null) {
        break missingId;
      }

      id = R.id.wagesNum;
      TextView wagesNum = rootView.findViewById(id);
      if (wagesNum == null) {
        break missingId;
      }

      id = R.id.wagesStatus;
      TextView wagesStatus = rootView.findViewById(id);
      if (wagesStatus == null) {
        break missingId;
      }

      id = R.id.waitWagesLin;
      LinearLayout waitWagesLin = rootView.findViewById(id);
      if (waitWagesLin == null) {
        break missingId;
      }

      id = R.id.workerWagesLin;
      LinearLayout workerWagesLin = rootView.findViewById(id);
      if (workerWagesLin == null) {
        break missingId;
      }

      id = R.id.workerWagesNum;
      TextView workerWagesNum = rootView.findViewById(id);
      if (workerWagesNum == null) {
        break missingId;
      }

      // item is passed twice, once as the root and once as the item field.
      return new ConfirmedWagesItemBinding(item, dateText, imageView, item,
          otherWagesLin, otherWagesNum, projectName, totalWagesLin, totalWagesNum, wagesNum,
          wagesStatus, waitWagesLin, workerWagesLin, workerWagesNum);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
