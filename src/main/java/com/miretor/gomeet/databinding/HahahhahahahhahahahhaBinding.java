/*
 * Wraps the hahahhahahahhahahahha layout, a LinearLayout root holding two text views, epcId and
 * readNum. inflate builds the tree and calls bind, which checks both ids and throws naming the
 * first absent one. Otherwise bind returns a binding whose datalist field and getRoot both give
 * the root.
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

public final class HahahhahahahhahahahhaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, published under its own name rather than found by search.
   */
  @NonNull
  public final LinearLayout datalist;

  @NonNull
  public final TextView epcId;

  @NonNull
  public final TextView readNum;

  private HahahhahahahhahahahhaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout datalist, @NonNull TextView epcId, @NonNull TextView readNum) {
    this.rootView = rootView;
    this.datalist = datalist;
    this.epcId = epcId;
    this.readNum = readNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HahahhahahahhahahahhaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HahahhahahahhahahahhaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hahahhahahahhahahahha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HahahhahahahhahahahhaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken before any id is set; if the root is not a LinearLayout, the ClassCastException
      // comes before either lookup.
      LinearLayout datalist = (LinearLayout) rootView;

      id = R.id.epcId;
      TextView epcId = rootView.findViewById(id);
      if (epcId == null) {
        break missingId;
      }

      id = R.id.readNum;
      TextView readNum = rootView.findViewById(id);
      if (readNum == null) {
        break missingId;
      }

      // Reached only when both epcId and readNum were found. rootView is passed twice, once for
      // getRoot and once as datalist.
      return new HahahhahahahhahahahhaBinding((LinearLayout) rootView, datalist, epcId, readNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
