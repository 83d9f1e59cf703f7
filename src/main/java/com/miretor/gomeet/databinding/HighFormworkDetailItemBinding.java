/*
 * Binds high_formwork_detail_item to ten child views plus its root: eight TextViews, one ImageView
 * (status) and an inner LinearLayout (timeLin). bind looks each one up in turn and throws on the
 * first absent ID. The root LinearLayout is stored both as the private root and as the public item
 * field. inflate is a thin wrapper that builds the tree from the layout resource and then calls
 * bind.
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

public final class HighFormworkDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectTime;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView sensorName;

  @NonNull
  public final TextView stationCaution;

  @NonNull
  public final TextView stationData;

  @NonNull
  public final TextView stationEarly;

  @NonNull
  public final TextView stationId;

  @NonNull
  public final TextView stationInit;

  @NonNull
  public final ImageView status;

  @NonNull
  public final LinearLayout timeLin;

  private HighFormworkDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collectTime, @NonNull LinearLayout item, @NonNull TextView location,
      @NonNull TextView sensorName, @NonNull TextView stationCaution,
      @NonNull TextView stationData, @NonNull TextView stationEarly, @NonNull TextView stationId,
      @NonNull TextView stationInit, @NonNull ImageView status, @NonNull LinearLayout timeLin) {
    this.rootView = rootView;
    this.collectTime = collectTime;
    this.item = item;
    this.location = location;
    this.sensorName = sensorName;
    this.stationCaution = stationCaution;
    this.stationData = stationData;
    this.stationEarly = stationEarly;
    this.stationId = stationId;
    this.stationInit = stationInit;
    this.status = status;
    this.timeLin = timeLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighFormworkDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighFormworkDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but never attaching through the inflater means the returned view is
    // this layout's root, which bind expects. With attachToRoot true, the inflater would return
    // the parent instead.
    View root = inflater.inflate(R.layout.high_formwork_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighFormworkDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, and id then still holds that
    // view's ID for the error below. For example, if both location and status were missing, only
    // location is reported.
    missingId: {
      id = R.id.collectTime;
      TextView collectTime = rootView.findViewById(id);
      if (collectTime == null) {
        break missingId;
      }

      // item is the root cast rather than a lookup, so it cannot be missing and does not touch id.
      // It fails with ClassCastException only if the root is not a LinearLayout.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.sensorName;
      TextView sensorName = rootView.findViewById(id);
      if (sensorName == null) {
        break missingId;
      }

      id = R.id.stationCaution;
      TextView stationCaution = rootView.findViewById(id);
      if (stationCaution == null) {
        break missingId;
      }

      id = R.id.stationData;
      TextView stationData = rootView.findViewById(id);
      if (stationData == null) {
        break missingId;
      }

      id = R.id.stationEarly;
      TextView stationEarly = rootView.findViewById(id);
      if (stationEarly == null) {
        break missingId;
      }

      id = R.id.stationId;
      TextView stationId = rootView.findViewById(id);
      if (stationId == null) {
        break missingId;
      }

      id = R.id.stationInit;
      TextView stationInit = rootView.findViewById(id);
      if (stationInit == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // timeLin is the only child bound as a LinearLayout. If its element type changes to another
      // view class, the assignment throws ClassCastException.
      id = R.id.timeLin;
      LinearLayout timeLin = rootView.findViewById(id);
      if (timeLin == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as item, so both fields and getRoot refer to the
      // same view.
      return new HighFormworkDetailItemBinding((LinearLayout) rootView, collectTime, item, location,
          sensorName, stationCaution, stationData, stationEarly, stationId, stationInit, status,
          timeLin);
    }
    // The numeric id is turned into its resource name so that the exception identifies which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
