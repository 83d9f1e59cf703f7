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
 * Holds the views of R.layout.act_nomatching_attend. bind either fills all nine references and the
 * root, or throws without building an instance.
 */
public final class ActNomatchingAttendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIdnum;

  @NonNull
  public final LinearLayout flagOne;

  @NonNull
  public final EditText idNumberFour;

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

  @NonNull
  public final EditText workerName;

  /**
   * The constructor is called only from bind. Its arguments are positional and several share a
   * type, so swapping etIdnum, idNumberFour and workerName would still compile but bind the wrong
   * fields.
   */
  private ActNomatchingAttendBinding(@NonNull LinearLayout rootView, @NonNull EditText etIdnum,
      @NonNull LinearLayout flagOne, @NonNull EditText idNumberFour,
      @NonNull ImageView ivShowSignphoto, @NonNull TitlebarBinding titlebar,
      @NonNull ImageView tvAgaintake, @NonNull TextView tvNoworker, @NonNull TextView tvSubmit,
      @NonNull EditText workerName) {
    this.rootView = rootView;
    this.etIdnum = etIdnum;
    this.flagOne = flagOne;
    this.idNumberFour = idNumberFour;
    this.ivShowSignphoto = ivShowSignphoto;
    this.titlebar = titlebar;
    this.tvAgaintake = tvAgaintake;
    this.tvNoworker = tvNoworker;
    this.tvSubmit = tvSubmit;
    this.workerName = workerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNomatchingAttendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNomatchingAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still provides layout
    // params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_nomatching_attend, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNomatchingAttendBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_idnum;
      EditText etIdnum = rootView.findViewById(id);
      if (etIdnum == null) {
        break missingId;
      }

      id = R.id.flag_one;
      LinearLayout flagOne = rootView.findViewById(id);
      if (flagOne == null) {
        break missingId;
      }

      id = R.id.id_number_four;
      EditText idNumberFour = rootView.findViewById(id);
      if (idNumberFour == null) {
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
      // The included title bar gets its own binding. A view missing inside it fails in
      // TitlebarBinding.bind, before the remaining lookups here run.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_againtake;
      // Despite its name, this view is typed ImageView. The element with this ID must be an
      // ImageView or a subclass, or the assignment throws ClassCastException.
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

      id = R.id.worker_name;
      EditText workerName = rootView.findViewById(id);
      if (workerName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top element is a LinearLayout.
      return new ActNomatchingAttendBinding((LinearLayout) rootView, etIdnum, flagOne, idNumberFour,
          ivShowSignphoto, binding_titlebar, tvAgaintake, tvNoworker, tvSubmit, workerName);
    }
    // Reports only the first missing ID in lookup order, not every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
