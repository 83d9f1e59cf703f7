/*
 * Wraps the management_warning_item layout as a LinearLayout root with ten child views. The
 * children are seven TextViews, two LinearLayouts and a WorkerWarningPieView. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up all ten children once,
 * in a fixed order, and either builds the binding or throws naming the first child not found.
 * After that, callers reach every child through the final public fields without further lookups.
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
import com.miretor.gomeet.fragment.homefragment.companyproject.WorkerWarningPieView;

public final class ManagementWarningItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final TextView pieTitle;

  @NonNull
  public final WorkerWarningPieView pieView;

  @NonNull
  public final TextView projectName;

  /**
   * showDetail and showLin are LinearLayout containers inside the root, distinct from rootView
   * itself.
   */
  @NonNull
  public final LinearLayout showDetail;

  @NonNull
  public final LinearLayout showLin;

  @NonNull
  public final TextView showText;

  @NonNull
  public final TextView themeName;

  @NonNull
  public final TextView themeWorker;

  @NonNull
  public final TextView totalWorker;

  /**
   * Seven parameters share the TextView type, so the compiler cannot catch two of them passed in
   * the wrong order.
   */
  private ManagementWarningItemBinding(@NonNull LinearLayout rootView, @NonNull TextView percentage,
      @NonNull TextView pieTitle, @NonNull WorkerWarningPieView pieView,
      @NonNull TextView projectName, @NonNull LinearLayout showDetail,
      @NonNull LinearLayout showLin, @NonNull TextView showText, @NonNull TextView themeName,
      @NonNull TextView themeWorker, @NonNull TextView totalWorker) {
    this.rootView = rootView;
    this.percentage = percentage;
    this.pieTitle = pieTitle;
    this.pieView = pieView;
    this.projectName = projectName;
    this.showDetail = showDetail;
    this.showLin = showLin;
    this.showText = showText;
    this.themeName = themeName;
    this.themeWorker = themeWorker;
    this.totalWorker = totalWorker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagementWarningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagementWarningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which bind casts
    // below.
    View root = inflater.inflate(R.layout.management_warning_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagementWarningItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name
    int id;
    // Ten lookups run in the listed order, from percentage to total_worker. The block exits at the
    // first null, so only that child is reported even when more are absent.
    missingId: {
      id = R.id.percentage;
      TextView percentage = rootView.findViewById(id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.pie_title;
      TextView pieTitle = rootView.findViewById(id);
      if (pieTitle == null) {
        break missingId;
      }

      id = R.id.pieView;
      // The generic lookup casts to WorkerWarningPieView, so a view with this id of another type
      // throws ClassCastException instead of yielding null.
      WorkerWarningPieView pieView = rootView.findViewById(id);
      if (pieView == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.showDetail;
      // As with pieView, a view under showDetail that is not a LinearLayout throws
      // ClassCastException at this assignment.
      LinearLayout showDetail = rootView.findViewById(id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.showLin;
      LinearLayout showLin = rootView.findViewById(id);
      if (showLin == null) {
        break missingId;
      }

      id = R.id.showText;
      TextView showText = rootView.findViewById(id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.theme_name;
      TextView themeName = rootView.findViewById(id);
      if (themeName == null) {
        break missingId;
      }

      id = R.id.theme_worker;
      TextView themeWorker = rootView.findViewById(id);
      if (themeWorker == null) {
        break missingId;
      }

      id = R.id.total_worker;
      TextView totalWorker = rootView.findViewById(id);
      if (totalWorker == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list; with seven TextViews among them,
      // keep this call and the constructor in step when editing either.
      return new ManagementWarningItemBinding((LinearLayout) rootView, percentage, pieTitle, pieView, projectName, showDetail, showLin, showText, themeName, themeWorker, totalWorker);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The missing child surfaces as a NullPointerException whose message carries its resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
