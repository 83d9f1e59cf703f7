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
 * Holds the views of R.layout.act_nomatching_workertrain. It has the same field set and types as
 * ActNomatchingWorkerscanBinding, but binds a different layout resource.
 */
public final class ActNomatchingWorkertrainBinding implements ViewBinding {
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

  private ActNomatchingWorkertrainBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etIdnum, @NonNull ImageView ivShowSignphoto,
      @NonNull TitlebarBinding titlebar, @NonNull ImageView tvAgaintake,
      @NonNull TextView tvNoworker, @NonNull TextView tvSubmit) {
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
  public static ActNomatchingWorkertrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNomatchingWorkertrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a non-null parent still provides layout
    // params. The view is attached below only on request.
    View root = inflater.inflate(R.layout.act_nomatching_workertrain, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNomatchingWorkertrainBinding bind(@NonNull View rootView) {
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
      // Title bar lookups run inside TitlebarBinding.bind. A view missing there fails before
      // tv_againtake and later IDs are checked here.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_againtake;
      // The type is ImageView despite the tv prefix. The element with this ID must be an ImageView
      // or a subclass, or the assignment throws ClassCastException.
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

      // The cast throws ClassCastException unless the root of the layout is a LinearLayout.
      return new ActNomatchingWorkertrainBinding((LinearLayout) rootView, etIdnum, ivShowSignphoto,
          binding_titlebar, tvAgaintake, tvNoworker, tvSubmit);
    }
    // id still holds the failed lookup, so the message names the first missing view in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
