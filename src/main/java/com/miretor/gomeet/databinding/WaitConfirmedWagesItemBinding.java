/*
 * Holds typed references to the views of the wait_confirmed_wages_item layout so callers skip
 * repeated lookups. inflate builds the view tree and hands it to bind, which resolves each child
 * by id in a fixed order and creates the instance through the private constructor. Callers can
 * also call bind directly on a view they inflated themselves. Every field is final and set once,
 * and getRoot returns the top LinearLayout, which the item field also points to.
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

public final class WaitConfirmedWagesItemBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind stores this same object here and in item, so getRoot() and item
   * refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout item;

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
  public final LinearLayout waitWagesLin;

  @NonNull
  public final LinearLayout workerWagesLin;

  @NonNull
  public final TextView workerWagesNum;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null.
   */
  private WaitConfirmedWagesItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView imageView, @NonNull LinearLayout item,
      @NonNull LinearLayout otherWagesLin, @NonNull TextView otherWagesNum,
      @NonNull TextView projectName, @NonNull LinearLayout totalWagesLin,
      @NonNull TextView totalWagesNum, @NonNull TextView wagesNum, @NonNull LinearLayout waitWagesLin,
      @NonNull LinearLayout workerWagesLin, @NonNull TextView workerWagesNum) {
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
  public static WaitConfirmedWagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; without a parent the inflater does not turn the
    // root's layout attributes into layout parameters, so they come from whatever container the
    // caller later adds the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitConfirmedWagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout parameters for that container, but always with
    // attach false; attaching is done separately below.
    View root = inflater.inflate(R.layout.wait_confirmed_wages_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitConfirmedWagesItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is assigned before each lookup, so on a break it holds the id that failed: if
    // otherWagesLin is absent, dateText and imageView were already found, id equals
    // R.id.otherWagesLin, and that name ends up in the exception.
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

      // The item is the root itself, so no lookup or id update is made here; a root that is not a
      // LinearLayout fails this cast with ClassCastException instead of the missing-view message.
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

      return new WaitConfirmedWagesItemBinding((LinearLayout) rootView, dateText, imageView, item,
          otherWagesLin, otherWagesNum, projectName, totalWagesLin, totalWagesNum, wagesNum,
          waitWagesLin, workerWagesLin, workerWagesNum);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
