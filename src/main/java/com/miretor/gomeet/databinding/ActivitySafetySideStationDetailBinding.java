/*
 * Gives typed field access to the views of the activity_safety_side_station_detail layout, so
 * callers do not repeat findViewById lookups. Both inflate overloads end in bind. bind looks up
 * the two LinearLayouts, the next_step TextView and the title view by id, in a fixed order. It
 * hands the title view to TitlebarByBtntextviewBinding.bind and builds the final holder only when
 * every lookup returned a view. Otherwise it throws, naming the first id that was not found.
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

public final class ActivitySafetySideStationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemViewLin;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  @NonNull
  public final LinearLayout viewLin;

  private ActivitySafetySideStationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemViewLin, @NonNull TextView nextStep,
      @NonNull TitlebarByBtntextviewBinding title, @NonNull LinearLayout viewLin) {
    this.rootView = rootView;
    this.itemViewLin = itemViewLin;
    this.nextStep = nextStep;
    this.title = title;
    this.viewLin = viewLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetySideStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetySideStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout params, and
    // the view is then added by hand. Passing true with a null parent throws from parent.addView.
    View root = inflater.inflate(R.layout.activity_safety_side_station_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetySideStationDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_view_lin;
      LinearLayout itemViewLin = rootView.findViewById(id);
      if (itemViewLin == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested binding gets a view that exists,
      // and its own lookups finish before view_lin is checked.
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      id = R.id.view_lin;
      LinearLayout viewLin = rootView.findViewById(id);
      if (viewLin == null) {
        break missingId;
      }

      return new ActivitySafetySideStationDetailBinding((LinearLayout) rootView, itemViewLin,
          nextStep, binding_title, viewLin);
    }
    // id still holds the value set before the failed lookup. For example, if only view_lin is
    // absent, the message names view_lin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
