/*
 * Binds layout R.layout.fra_datapage, whose root is a ScrollView, to five typed fields: two
 * AttendanceBarChart views and three TextViews. Both inflate overloads inflate the layout and pass
 * the tree to bind. bind finds each child by id and constructs the binding only if all five exist,
 * and otherwise throws, naming the first missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.fragment.homefragment.companyproject.AttendanceBarChart;

public final class FraDatapageBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that type, unlike the LinearLayout roots of
   * the other bindings.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AttendanceBarChart firstBarChart;

  @NonNull
  public final AttendanceBarChart secondBarChart;

  @NonNull
  public final TextView sevenData;

  @NonNull
  public final TextView todayData;

  @NonNull
  public final TextView todayNumber;

  /**
   * Private, so only bind creates instances, after checking each view for null.
   */
  private FraDatapageBinding(@NonNull ScrollView rootView,
      @NonNull AttendanceBarChart firstBarChart, @NonNull AttendanceBarChart secondBarChart,
      @NonNull TextView sevenData, @NonNull TextView todayData, @NonNull TextView todayNumber) {
    this.rootView = rootView;
    this.firstBarChart = firstBarChart;
    this.secondBarChart = secondBarChart;
    this.sevenData = sevenData;
    this.todayData = todayData;
    this.todayNumber = todayNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FraDatapageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraDatapageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself, and the addView below does so only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fra_datapage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraDatapageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.firstBarChart;
      AttendanceBarChart firstBarChart = rootView.findViewById(id);
      if (firstBarChart == null) {
        break missingId;
      }

      id = R.id.secondBarChart;
      AttendanceBarChart secondBarChart = rootView.findViewById(id);
      if (secondBarChart == null) {
        break missingId;
      }

      id = R.id.seven_data;
      TextView sevenData = rootView.findViewById(id);
      if (sevenData == null) {
        break missingId;
      }

      id = R.id.today_data;
      TextView todayData = rootView.findViewById(id);
      if (todayData == null) {
        break missingId;
      }

      id = R.id.todayNumber;
      TextView todayNumber = rootView.findViewById(id);
      if (todayNumber == null) {
        break missingId;
      }

      // The cast makes a non-ScrollView root fail here, even when all five children exist.
      return new FraDatapageBinding((ScrollView) rootView, firstBarChart, secondBarChart, sevenData,
          todayData, todayNumber);
    }
    // id holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
