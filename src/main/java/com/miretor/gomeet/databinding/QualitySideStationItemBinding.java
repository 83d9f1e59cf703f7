/*
 * Binds the quality_side_station_item layout, whose LinearLayout root holds ten child views: nine
 * text views and a nested LinearLayout, statusLin. inflate creates the tree from the resource and
 * passes its root to bind. bind finds the children by ID, stops at the first one that is absent,
 * and wraps the rest together with the root in one object whose fields cannot be reassigned. The
 * root is held twice: as the private rootView returned by getRoot, and as the public item field.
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

public final class QualitySideStationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView startEnd;

  @NonNull
  public final TextView stationPart;

  /**
   * statusLin is looked up as a LinearLayout. If a view with that ID has another type, bind fails
   * with a ClassCastException at the lookup instead of getting null.
   */
  @NonNull
  public final LinearLayout statusLin;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView userText;

  @NonNull
  public final TextView weather;

  /**
   * Private: instances come only from bind, which has checked every argument for null before
   * calling this.
   */
  private QualitySideStationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout item, @NonNull TextView no, @NonNull TextView startEnd,
      @NonNull TextView stationPart, @NonNull LinearLayout statusLin, @NonNull TextView time,
      @NonNull TextView timeText, @NonNull TextView user, @NonNull TextView userText,
      @NonNull TextView weather) {
    this.rootView = rootView;
    this.date = date;
    this.item = item;
    this.no = no;
    this.startEnd = startEnd;
    this.stationPart = stationPart;
    this.statusLin = statusLin;
    this.time = time;
    this.timeText = timeText;
    this.user = user;
    this.userText = userText;
    this.weather = weather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualitySideStationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not applied. Use the three-argument
    // overload with the target parent when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualitySideStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quality_side_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualitySideStationItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // The root stands in for item without a lookup and without changing id, so the failure
      // message can never name item.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.no;
      TextView no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.start_end;
      TextView startEnd = rootView.findViewById(id);
      if (startEnd == null) {
        break missingId;
      }

      id = R.id.station_part;
      TextView stationPart = rootView.findViewById(id);
      if (stationPart == null) {
        break missingId;
      }

      id = R.id.status_lin;
      LinearLayout statusLin = rootView.findViewById(id);
      if (statusLin == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If both time and weather are missing, the message names
      // only time, because it is reached first.
      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_text;
      TextView userText = rootView.findViewById(id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      return new QualitySideStationItemBinding((LinearLayout) rootView, date, item, no, startEnd,
          stationPart, statusLin, time, timeText, user, userText, weather);
    }
    // The caller gets only this exception, never a binding with null fields. Views found before
    // the failure are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
