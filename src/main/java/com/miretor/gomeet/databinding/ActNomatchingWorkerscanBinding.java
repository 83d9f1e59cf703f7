package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Holds the views of R.layout.act_nomatching_workerscan. A returned instance has all six views
 * plus the root, because bind throws first if any is missing.
 */
public final class ActNomatchingWorkerscanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIdnum;

  @NonNull
  public final ImageView ivShowSignphoto;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final ImageView tvAgaintake;

  @NonNull
  public final TextView tvNoworker;

  @NonNull
  public final TextView tvSubmit;

  private ActNomatchingWorkerscanBinding(@NonNull LinearLayout rootView, @NonNull EditText etIdnum,
      @NonNull ImageView ivShowSignphoto, @NonNull TitlebarBinding titlebar,
      @NonNull ImageView tvAgaintake, @NonNull TextView tvNoworker, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etIdnum = etIdnum;
    this.ivShowSignphoto = ivShowSignphoto;
    this.titlebar = titlebar;
    this.tvAgaintake = tvAgaintake;
    this.tvNoworker = tvNoworker;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNomatchingWorkerscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNomatchingWorkerscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, but a non-null parent still supplies layout params.
    // Attaching happens below.
    View root = inflater.inflate(R.layout.act_nomatching_workerscan, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNomatchingWorkerscanBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_idnum;
      EditText etIdnum = rootView.findViewById(id);
      if (etIdnum == null) {
        break missingId;
      }

      id = R.id.iv_show_signphoto;
      ImageView ivShowSignphoto = rootView.findViewById(id);
      if (ivShowSignphoto == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Lookups inside the title bar run in TitlebarBinding.bind. A failure there surfaces before
      // tv_againtake and later IDs are checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_againtake;
      // The name starts with tv, but the type is ImageView. The element with this ID must be an
      // ImageView or a subclass, or this throws ClassCastException.
      ImageView tvAgaintake = rootView.findViewById(id);
      if (tvAgaintake == null) {
        break missingId;
      }

      id = R.id.tv_noworker;
      TextView tvNoworker = rootView.findViewById(id);
      if (tvNoworker == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException unless the top element of the layout is a LinearLayout.
      return new ActNomatchingWorkerscanBinding((LinearLayout) rootView, etIdnum, ivShowSignphoto,
          binding_titlebar, tvAgaintake, tvNoworker, tvSubmit);
    }
    // Only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
