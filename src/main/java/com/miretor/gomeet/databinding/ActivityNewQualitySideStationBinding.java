/*
 * Binds R.layout.activity_new_quality_side_station, exposing two LinearLayouts, an upload TextView
 * and the title bar as a TitlebarByBtntextviewBinding. The one-argument inflate delegates with a
 * null parent and no attaching. The three-argument one inflates, optionally adds the root to
 * parent, and calls bind, which does every lookup and builds the instance.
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

public final class ActivityNewQualitySideStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nestedViewLin;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  @NonNull
  public final TextView upload;

  @NonNull
  public final LinearLayout viewLin;

  private ActivityNewQualitySideStationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nestedViewLin, @NonNull TitlebarByBtntextviewBinding title,
      @NonNull TextView upload, @NonNull LinearLayout viewLin) {
    this.rootView = rootView;
    this.nestedViewLin = nestedViewLin;
    this.title = title;
    this.upload = upload;
    this.viewLin = viewLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewQualitySideStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewQualitySideStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater. It is done by addView below, which needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_new_quality_side_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewQualitySideStationBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in the order nested_view_lin, title, upload, view_lin. If title and upload are
    // both absent, id holds R.id.title when the block is left, so the exception names title.
    missingId: {
      id = R.id.nested_view_lin;
      LinearLayout nestedViewLin = rootView.findViewById(id);
      if (nestedViewLin == null) {
        break missingId;
      }

      id = R.id.title;
      // Kept as a plain View because only the nested binding's bind uses it.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      id = R.id.upload;
      TextView upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.view_lin;
      LinearLayout viewLin = rootView.findViewById(id);
      if (viewLin == null) {
        break missingId;
      }

      return new ActivityNewQualitySideStationBinding((LinearLayout) rootView, nestedViewLin,
          binding_title, upload, viewLin);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
