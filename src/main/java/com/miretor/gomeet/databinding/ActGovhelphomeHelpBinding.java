/*
 * Gives typed access to the views of the act_govhelphome_help layout: a LinearLayout root with
 * eight text views after the title bar, plus firstText, a logo image and the title bar. Both
 * inflate overloads end in bind, which searches for the eleven views one by one by id. The private
 * constructor runs only after all are found, so every public field is non-null. A missing view
 * stops the search and raises an exception naming that view.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActGovhelphomeHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAppload;

  @NonNull
  public final TextView tvBindcontractor;

  @NonNull
  public final TextView tvBindsnHelp;

  @NonNull
  public final TextView tvCompanyRegedit;

  @NonNull
  public final TextView tvContractorRegedit;

  @NonNull
  public final TextView tvCqguide;

  @NonNull
  public final TextView tvJxguide;

  @NonNull
  public final TextView tvSzguide;

  private ActGovhelphomeHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull ImageView ivLogo, @NonNull TitlebarBinding titlebar, @NonNull TextView tvAppload,
      @NonNull TextView tvBindcontractor, @NonNull TextView tvBindsnHelp,
      @NonNull TextView tvCompanyRegedit, @NonNull TextView tvContractorRegedit,
      @NonNull TextView tvCqguide, @NonNull TextView tvJxguide, @NonNull TextView tvSzguide) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.ivLogo = ivLogo;
    this.titlebar = titlebar;
    this.tvAppload = tvAppload;
    this.tvBindcontractor = tvBindcontractor;
    this.tvBindsnHelp = tvBindsnHelp;
    this.tvCompanyRegedit = tvCompanyRegedit;
    this.tvContractorRegedit = tvContractorRegedit;
    this.tvCqguide = tvCqguide;
    this.tvJxguide = tvJxguide;
    this.tvSzguide = tvSzguide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGovhelphomeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGovhelphomeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params because attach is false. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_govhelphome_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGovhelphomeHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven lookups share one id variable, so a failure anywhere reports the view that was being
    // searched. If all but tv_szguide are found, the message names tv_szguide and the other ten
    // references are dropped.
    missingId: {
      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar binding is built right away, even though eight more lookups may still fail
      // after it.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_appload;
      TextView tvAppload = rootView.findViewById(id);
      if (tvAppload == null) {
        break missingId;
      }

      id = R.id.tv_bindcontractor;
      TextView tvBindcontractor = rootView.findViewById(id);
      if (tvBindcontractor == null) {
        break missingId;
      }

      id = R.id.tv_bindsn_help;
      TextView tvBindsnHelp = rootView.findViewById(id);
      if (tvBindsnHelp == null) {
        break missingId;
      }

      id = R.id.tv_company_regedit;
      TextView tvCompanyRegedit = rootView.findViewById(id);
      if (tvCompanyRegedit == null) {
        break missingId;
      }

      id = R.id.tv_contractor_regedit;
      TextView tvContractorRegedit = rootView.findViewById(id);
      if (tvContractorRegedit == null) {
        break missingId;
      }

      id = R.id.tv_cqguide;
      TextView tvCqguide = rootView.findViewById(id);
      if (tvCqguide == null) {
        break missingId;
      }

      id = R.id.tv_jxguide;
      TextView tvJxguide = rootView.findViewById(id);
      if (tvJxguide == null) {
        break missingId;
      }

      id = R.id.tv_szguide;
      TextView tvSzguide = rootView.findViewById(id);
      if (tvSzguide == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ActGovhelphomeHelpBinding((LinearLayout) rootView, firstText, ivLogo,
          binding_titlebar, tvAppload, tvBindcontractor, tvBindsnHelp, tvCompanyRegedit,
          tvContractorRegedit, tvCqguide, tvJxguide, tvSzguide);
    }
    // Resolves the id of the missing view to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
