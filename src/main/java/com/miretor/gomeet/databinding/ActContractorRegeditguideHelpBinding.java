/*
 * Binds act_contractor_regeditguide_help, which uses the same four image ids and titlebar as the
 * company guide binding, plus a leading firstText view, all under a LinearLayout root. inflate
 * inflates without attaching, adds the root to the parent only on request, and hands it to bind.
 * bind resolves firstText, the four images and the titlebar in that order and throws on the first
 * one missing.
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

public final class ActContractorRegeditguideHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView ivBtn1;

  @NonNull
  public final ImageView ivBtn2;

  @NonNull
  public final ImageView ivBtn3;

  @NonNull
  public final ImageView ivBtn4;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActContractorRegeditguideHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstText, @NonNull ImageView ivBtn1, @NonNull ImageView ivBtn2,
      @NonNull ImageView ivBtn3, @NonNull ImageView ivBtn4, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.ivBtn1 = ivBtn1;
    this.ivBtn2 = ivBtn2;
    this.ivBtn3 = ivBtn3;
    this.ivBtn4 = ivBtn4;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActContractorRegeditguideHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActContractorRegeditguideHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_contractor_regeditguide_help, parent, false);
    // parent must be non-null here; the @Nullable marking holds only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActContractorRegeditguideHelpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.firstText;
      // Each lookup searches the whole tree under rootView, so these views may be nested at any
      // depth, not only as direct children.
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.iv_btn1;
      ImageView ivBtn1 = rootView.findViewById(id);
      if (ivBtn1 == null) {
        break missingId;
      }

      id = R.id.iv_btn2;
      ImageView ivBtn2 = rootView.findViewById(id);
      if (ivBtn2 == null) {
        break missingId;
      }

      id = R.id.iv_btn3;
      ImageView ivBtn3 = rootView.findViewById(id);
      if (ivBtn3 == null) {
        break missingId;
      }

      id = R.id.iv_btn4;
      ImageView ivBtn4 = rootView.findViewById(id);
      if (ivBtn4 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast needs the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new ActContractorRegeditguideHelpBinding((LinearLayout) rootView, firstText, ivBtn1,
          ivBtn2, ivBtn3, ivBtn4, binding_titlebar);
    }
    // The message is built from the resource name, not the raw int, so a missing iv_btn3, for
    // example, is reported by its full id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
