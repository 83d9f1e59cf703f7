/*
 * Binds a LinearLayout screen to twelve typed child views: four image views, four text views, two
 * image buttons, a RecyclerView and a DefaultTitleBar. inflate creates the layout and defers to
 * bind. bind searches the whole tree for each id in a fixed sequence and builds the instance only
 * when all twelve are present. A single absent id aborts the bind with an exception naming it. The
 * title bar is bound directly as a DefaultTitleBar view rather than through a nested binding.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.DefaultTitleBar;

public final class ActivityTeamTemperatureWarningManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ImageView fields are plain references with no listeners attached here, so any click
   * handling must be set up by the caller.
   */
  @NonNull
  public final ImageView btnTvSignInStillDateLeft;

  @NonNull
  public final ImageView btnTvSignInStillDateRight;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthLeft;

  @NonNull
  public final ImageView btnTvSignInStillDatemonthRight;

  @NonNull
  public final TextView centerView;

  /**
   * leftView, centerView and rightView are found from the root like every other field, so they
   * resolve wherever those ids sit in the tree. If an id occurs twice, findViewById returns
   * whichever match its depth-first search meets first.
   */
  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton rightView;

  @NonNull
  public final TextView subcontractorName;

  @NonNull
  public final DefaultTitleBar titleBar;

  @NonNull
  public final TextView tvSignInStillDate;

  /**
   * Takes the thirteen views in field order. Only bind calls this, after checking that each view
   * is non-null.
   */
  private ActivityTeamTemperatureWarningManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTvSignInStillDateLeft, @NonNull ImageView btnTvSignInStillDateRight,
      @NonNull ImageView btnTvSignInStillDatemonthLeft,
      @NonNull ImageView btnTvSignInStillDatemonthRight, @NonNull TextView centerView,
      @NonNull ImageButton leftView, @NonNull TextView projectName,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton rightView,
      @NonNull TextView subcontractorName, @NonNull DefaultTitleBar titleBar,
      @NonNull TextView tvSignInStillDate) {
    this.rootView = rootView;
    this.btnTvSignInStillDateLeft = btnTvSignInStillDateLeft;
    this.btnTvSignInStillDateRight = btnTvSignInStillDateRight;
    this.btnTvSignInStillDatemonthLeft = btnTvSignInStillDatemonthLeft;
    this.btnTvSignInStillDatemonthRight = btnTvSignInStillDatemonthRight;
    this.centerView = centerView;
    this.leftView = leftView;
    this.projectName = projectName;
    this.recyclerView = recyclerView;
    this.rightView = rightView;
    this.subcontractorName = subcontractorName;
    this.titleBar = titleBar;
    this.tvSignInStillDate = tvSignInStillDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamTemperatureWarningManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamTemperatureWarningManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and adding afterwards means the inflater never attaches the
    // root. A null parent combined with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_team_temperature_warning_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamTemperatureWarningManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups follow field order, and that order decides which id is reported when several
      // are absent.
      id = R.id.btn_tv_sign_in_still_date_left;
      ImageView btnTvSignInStillDateLeft = rootView.findViewById(id);
      if (btnTvSignInStillDateLeft == null) {
        break missingId;
      }

      id = R.id.btn_tv_sign_in_still_date_right;
      ImageView btnTvSignInStillDateRight = rootView.findViewById(id);
      if (btnTvSignInStillDateRight == null) {
        break missingId;
      }

      id = R.id.btn_tv_sign_in_still_datemonth_left;
      ImageView btnTvSignInStillDatemonthLeft = rootView.findViewById(id);
      if (btnTvSignInStillDatemonthLeft == null) {
        break missingId;
      }

      id = R.id.btn_tv_sign_in_still_datemonth_right;
      ImageView btnTvSignInStillDatemonthRight = rootView.findViewById(id);
      if (btnTvSignInStillDatemonthRight == null) {
        break missingId;
      }

      id = R.id.center_view;
      TextView centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageButton rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.subcontractorName;
      TextView subcontractorName = rootView.findViewById(id);
      if (subcontractorName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found directly as the custom view type. A view of another class under title_bar makes this
      // assignment throw ClassCastException.
      DefaultTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_still_date;
      TextView tvSignInStillDate = rootView.findViewById(id);
      if (tvSignInStillDate == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // the two image buttons, would still compile but would bind the wrong views.
      return new ActivityTeamTemperatureWarningManagerBinding((LinearLayout) rootView,
          btnTvSignInStillDateLeft, btnTvSignInStillDateRight, btnTvSignInStillDatemonthLeft,
          btnTvSignInStillDatemonthRight, centerView, leftView, projectName, recyclerView, rightView,
          subcontractorName, titleBar, tvSignInStillDate);
    }
    // For example, with projectName missing, the first six lookups pass and the seventh breaks
    // out, so id is R.id.projectName when its name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
