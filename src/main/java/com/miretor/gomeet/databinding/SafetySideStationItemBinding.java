/*
 * Inflates the safety_side_station_item layout and binds eleven views: eight text views, a nested
 * status LinearLayout, and the LinearLayout root, which is exposed as item. Each inflate overload
 * builds the tree detached, optionally adds it to a parent, and passes it to bind. bind resolves
 * ten ids in a fixed order and creates the holder only when every one is present. The id of the
 * first lookup that returns null is reported in the thrown exception, so the order of the checks
 * decides which name appears when several are missing.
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

public final class SafetySideStationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView build;

  /**
   * Holds the same object as rootView. Only the root cast sets it, and no id lookup does.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView startEnd;

  @NonNull
  public final TextView stationPart;

  /**
   * Unlike item, this is a nested LinearLayout that bind finds by the status_lin id, and its
   * absence is reported like any other missing child.
   */
  @NonNull
  public final LinearLayout statusLin;

  @NonNull
  public final TextView supervisor;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView userText;

  private SafetySideStationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView build,
      @NonNull LinearLayout item, @NonNull TextView no, @NonNull TextView startEnd,
      @NonNull TextView stationPart, @NonNull LinearLayout statusLin, @NonNull TextView supervisor,
      @NonNull TextView time, @NonNull TextView timeText, @NonNull TextView user,
      @NonNull TextView userText) {
    this.rootView = rootView;
    this.build = build;
    this.item = item;
    this.no = no;
    this.startEnd = startEnd;
    this.stationPart = stationPart;
    this.statusLin = statusLin;
    this.supervisor = supervisor;
    this.time = time;
    this.timeText = timeText;
    this.user = user;
    this.userText = userText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetySideStationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetySideStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached, so bind sees the layout root. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.safety_side_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetySideStationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.build;
      TextView build = rootView.findViewById(id);
      if (build == null) {
        break missingId;
      }

      // The root is cast after the build lookup. If build is present but the root is not a
      // LinearLayout, this throws ClassCastException instead of continuing to the remaining ids.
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

      // Assigning to a LinearLayout variable casts whatever findViewById returns. A view of
      // another type under this id throws ClassCastException here rather than being reported as
      // missing.
      id = R.id.status_lin;
      LinearLayout statusLin = rootView.findViewById(id);
      if (statusLin == null) {
        break missingId;
      }

      id = R.id.supervisor;
      TextView supervisor = rootView.findViewById(id);
      if (supervisor == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // time and time_text are separate ids, checked one after the other. For example, if time
      // exists but time_text does not, the message names time_text.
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

      return new SafetySideStationItemBinding((LinearLayout) rootView, build, item, no, startEnd,
          stationPart, statusLin, supervisor, time, timeText, user, userText);
    }
    // Reached only through a break. getResourceName expands the failed int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
