/*
 * Binds the eight TextViews of the project_kan_ban_item layout to typed fields on one LinearLayout
 * root. inflate produces the root from that layout and passes it to bind; bind can also wrap a
 * root inflated elsewhere. bind resolves the children in a fixed order, mixing snake_case ids such
 * as project_doing_num with camelCase ones such as projectName and secondTitle. It constructs the
 * binding only when all are present; otherwise the first absent id ends the search and becomes the
 * message of a NullPointerException.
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

public final class ProjectKanBanItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, narrower than the View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView projectDoingNum;

  @NonNull
  public final TextView projectEndNum;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectNum;

  @NonNull
  public final TextView projectPrepareNum;

  @NonNull
  public final TextView projectStopNum;

  @NonNull
  public final TextView secondTitle;

  /**
   * Private and check-free; the non-null guarantee on every field comes from bind, which calls
   * this only after all lookups succeed.
   */
  private ProjectKanBanItemBinding(@NonNull LinearLayout rootView, @NonNull TextView detail,
      @NonNull TextView projectDoingNum, @NonNull TextView projectEndNum,
      @NonNull TextView projectName, @NonNull TextView projectNum,
      @NonNull TextView projectPrepareNum, @NonNull TextView projectStopNum,
      @NonNull TextView secondTitle) {
    this.rootView = rootView;
    this.detail = detail;
    this.projectDoingNum = projectDoingNum;
    this.projectEndNum = projectEndNum;
    this.projectName = projectName;
    this.projectNum = projectNum;
    this.projectPrepareNum = projectPrepareNum;
    this.projectStopNum = projectStopNum;
    this.secondTitle = secondTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectKanBanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the caller
    // gets an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectKanBanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs to search;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.project_kan_ban_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectKanBanItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.detail;
      // findViewById also matches the root itself and any nested descendant, so a view with the
      // detail id anywhere under the root satisfies this check.
      TextView detail = (TextView) rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.project_doing_num;
      TextView projectDoingNum = (TextView) rootView.findViewById(id);
      if (projectDoingNum == null) {
        break missingId;
      }

      id = R.id.project_end_num;
      TextView projectEndNum = (TextView) rootView.findViewById(id);
      if (projectEndNum == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = (TextView) rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.project_num;
      TextView projectNum = (TextView) rootView.findViewById(id);
      if (projectNum == null) {
        break missingId;
      }

      id = R.id.project_prepare_num;
      TextView projectPrepareNum = (TextView) rootView.findViewById(id);
      if (projectPrepareNum == null) {
        break missingId;
      }

      id = R.id.project_stop_num;
      TextView projectStopNum = (TextView) rootView.findViewById(id);
      if (projectStopNum == null) {
        break missingId;
      }

      id = R.id.secondTitle;
      TextView secondTitle = (TextView) rootView.findViewById(id);
      if (secondTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all eight lookups, so a non-LinearLayout root with
      // every child present throws ClassCastException rather than the missing-view error.
      return new ProjectKanBanItemBinding((LinearLayout) rootView, detail, projectDoingNum,
          projectEndNum, projectName, projectNum, projectPrepareNum, projectStopNum, secondTitle);
    }
    // Reports the id of the first failed lookup, for example
    // com.miretor.gomeet:id/project_doing_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
