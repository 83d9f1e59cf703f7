/*
 * Maps the act_detail_healthreport layout onto typed fields: a NonScrollGridView, two LinearLayout
 * containers, an included title bar with its own binding and four TextViews. The inflate overloads
 * create the view tree and delegate to bind. bind resolves the eight children in declaration order
 * and passes them to the private constructor. The first child that findViewById cannot find aborts
 * binding with a NullPointerException carrying its resource name.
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
import com.miretor.gomeet.view.NonScrollGridView;

public final class ActDetailHealthreportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NonScrollGridView gvGridview;

  @NonNull
  public final LinearLayout linFile;

  @NonNull
  public final LinearLayout linHealthType;

  /**
   * Included title bar of the TitlebarByBtntextview layout, held as its binding.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvExaminedTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvHealthType;

  @NonNull
  public final TextView tvReportType;

  /**
   * Called only from bind, with views already checked for null.
   */
  private ActDetailHealthreportBinding(@NonNull LinearLayout rootView,
      @NonNull NonScrollGridView gvGridview, @NonNull LinearLayout linFile,
      @NonNull LinearLayout linHealthType, @NonNull TitlebarByBtntextviewBinding titlebar,
      @NonNull TextView tvExaminedTime, @NonNull TextView tvFileName, @NonNull TextView tvHealthType,
      @NonNull TextView tvReportType) {
    this.rootView = rootView;
    this.gvGridview = gvGridview;
    this.linFile = linFile;
    this.linHealthType = linHealthType;
    this.titlebar = titlebar;
    this.tvExaminedTime = tvExaminedTime;
    this.tvFileName = tvFileName;
    this.tvHealthType = tvHealthType;
    this.tvReportType = tvReportType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDetailHealthreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDetailHealthreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never delegated to the inflater; the root is added below only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.act_detail_healthreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDetailHealthreportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // The order of lookups decides which id is reported when several views are absent: if both
    // lin_file and tv_reportType are missing, only lin_file is named.
    missingId: {
      id = R.id.gv_gridview;
      NonScrollGridView gvGridview = rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.lin_file;
      LinearLayout linFile = rootView.findViewById(id);
      if (linFile == null) {
        break missingId;
      }

      id = R.id.lin_healthType;
      LinearLayout linHealthType = rootView.findViewById(id);
      if (linHealthType == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Converts the found include root into its typed binding before the remaining TextViews are
      // searched.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_examinedTime;
      TextView tvExaminedTime = rootView.findViewById(id);
      if (tvExaminedTime == null) {
        break missingId;
      }

      id = R.id.tv_fileName;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_healthType;
      TextView tvHealthType = rootView.findViewById(id);
      if (tvHealthType == null) {
        break missingId;
      }

      id = R.id.tv_reportType;
      TextView tvReportType = rootView.findViewById(id);
      if (tvReportType == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActDetailHealthreportBinding((LinearLayout) rootView, gvGridview, linFile,
          linHealthType, binding_titlebar, tvExaminedTime, tvFileName, tvHealthType, tvReportType);
    }
    // Only the break path reaches here, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
