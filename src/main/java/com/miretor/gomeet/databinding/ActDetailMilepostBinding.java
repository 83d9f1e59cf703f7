/*
 * Binds the act_detail_milepost layout: a NonScrollGridView, an included title bar and four
 * TextViews become final fields. inflate builds the tree and calls bind. bind finds each view by
 * id and stops at the first absent one with a NullPointerException naming it.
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

public final class ActDetailMilepostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NonScrollGridView gvGridview;

  /**
   * Binding of the included title bar, not its raw root view.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExaminedTime;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvTitleShow;

  /**
   * Private; bind is the only caller, after all six lookups succeed.
   */
  private ActDetailMilepostBinding(@NonNull LinearLayout rootView,
      @NonNull NonScrollGridView gvGridview, @NonNull TitlebarByBtntextviewBinding titlebar,
      @NonNull TextView tvContent, @NonNull TextView tvExaminedTime, @NonNull TextView tvProjectName,
      @NonNull TextView tvTitleShow) {
    this.rootView = rootView;
    this.gvGridview = gvGridview;
    this.titlebar = titlebar;
    this.tvContent = tvContent;
    this.tvExaminedTime = tvExaminedTime;
    this.tvProjectName = tvProjectName;
    this.tvTitleShow = tvTitleShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDetailMilepostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDetailMilepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below runs only for attachToParent true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.act_detail_milepost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDetailMilepostBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // If tv_projectName alone is absent, the first three lookups succeed, the fourth breaks out,
    // and the message names tv_projectName.
    missingId: {
      id = R.id.gv_gridview;
      NonScrollGridView gvGridview = rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Turns the include's root view into a typed binding.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_examinedTime;
      TextView tvExaminedTime = rootView.findViewById(id);
      if (tvExaminedTime == null) {
        break missingId;
      }

      id = R.id.tv_projectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_titleShow;
      TextView tvTitleShow = rootView.findViewById(id);
      if (tvTitleShow == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for a layout with a different
      // root type.
      return new ActDetailMilepostBinding((LinearLayout) rootView, gvGridview, binding_titlebar,
          tvContent, tvExaminedTime, tvProjectName, tvTitleShow);
    }
    // Reached only after a break; looks up the name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
