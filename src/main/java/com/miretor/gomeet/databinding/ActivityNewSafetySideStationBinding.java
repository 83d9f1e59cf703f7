/*
 * Wraps the tree inflated from R.layout.activity_new_safety_side_station: two LinearLayouts, an
 * upload TextView and the title bar, bound as a TitlebarByBtntextviewBinding. bind is the one
 * place that resolves views. Both inflate overloads feed it the freshly inflated root, and a
 * caller holding an existing tree can call it directly.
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

public final class ActivityNewSafetySideStationBinding implements ViewBinding {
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

  private ActivityNewSafetySideStationBinding(@NonNull LinearLayout rootView,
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
  public static ActivityNewSafetySideStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSafetySideStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than parent, which is the
    // view bind needs to search.
    View root = inflater.inflate(R.layout.activity_new_safety_side_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSafetySideStationBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    // Every lookup writes id first, so a break leaves the id of the view that was not found for
    // the message after the block.
    missingId: {
      id = R.id.nested_view_lin;
      LinearLayout nestedViewLin = rootView.findViewById(id);
      if (nestedViewLin == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is built as soon as the title view is found, before upload and view_lin
      // are checked.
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

      // Arguments reach the constructor by position. nestedViewLin and viewLin share a type, so
      // swapping them would still compile.
      return new ActivityNewSafetySideStationBinding((LinearLayout) rootView, nestedViewLin,
          binding_title, upload, viewLin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
