package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Holds the views of R.layout.act_nomatching. The two included layouts and the title bar are
 * exposed as nested bindings rather than raw views.
 */
public final class ActNomatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSignNomatchingIdnumberShowphotoBinding linNomatchingIdnumberphoto;

  @NonNull
  public final LayoutSignNomatchingWorkerListBinding linNomatchingWorkerlist;

  @NonNull
  public final RadioButton rbtnNomatchingLeft;

  @NonNull
  public final RadioButton rbtnNomatchingRight;

  @NonNull
  public final RadioGroup rgMyacProjectTop;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActNomatchingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSignNomatchingIdnumberShowphotoBinding linNomatchingIdnumberphoto,
      @NonNull LayoutSignNomatchingWorkerListBinding linNomatchingWorkerlist,
      @NonNull RadioButton rbtnNomatchingLeft, @NonNull RadioButton rbtnNomatchingRight,
      @NonNull RadioGroup rgMyacProjectTop, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.linNomatchingIdnumberphoto = linNomatchingIdnumberphoto;
    this.linNomatchingWorkerlist = linNomatchingWorkerlist;
    this.rbtnNomatchingLeft = rbtnNomatchingLeft;
    this.rbtnNomatchingRight = rbtnNomatchingRight;
    this.rgMyacProjectTop = rgMyacProjectTop;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNomatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNomatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater only borrows the parent's layout params. The view is attached
    // afterwards, only when asked.
    View root = inflater.inflate(R.layout.act_nomatching, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNomatchingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lin_nomatching_idnumberphoto;
      // This lookup returns the root view of the included layout, and the nested bind then
      // searches inside it. Its lookups run before the radio buttons here are checked.
      View linNomatchingIdnumberphoto = rootView.findViewById(id);
      if (linNomatchingIdnumberphoto == null) {
        break missingId;
      }
      // A missing view inside the include fails in the nested bind, so this method never builds
      // its own message for it.
      LayoutSignNomatchingIdnumberShowphotoBinding binding_linNomatchingIdnumberphoto = LayoutSignNomatchingIdnumberShowphotoBinding.bind(linNomatchingIdnumberphoto);

      id = R.id.lin_nomatching_workerlist;
      View linNomatchingWorkerlist = rootView.findViewById(id);
      if (linNomatchingWorkerlist == null) {
        break missingId;
      }
      LayoutSignNomatchingWorkerListBinding binding_linNomatchingWorkerlist = LayoutSignNomatchingWorkerListBinding.bind(linNomatchingWorkerlist);

      id = R.id.rbtn_nomatching_left;
      // findViewById searches the whole tree under rootView, so nothing here requires the two
      // buttons to sit inside rgMyacProjectTop.
      RadioButton rbtnNomatchingLeft = rootView.findViewById(id);
      if (rbtnNomatchingLeft == null) {
        break missingId;
      }

      id = R.id.rbtn_nomatching_right;
      RadioButton rbtnNomatchingRight = rootView.findViewById(id);
      if (rbtnNomatchingRight == null) {
        break missingId;
      }

      id = R.id.rg_myac_project_top;
      RadioGroup rgMyacProjectTop = rootView.findViewById(id);
      if (rgMyacProjectTop == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast throws ClassCastException unless the root of the layout is a LinearLayout.
      return new ActNomatchingBinding((LinearLayout) rootView, binding_linNomatchingIdnumberphoto,
          binding_linNomatchingWorkerlist, rbtnNomatchingLeft, rbtnNomatchingRight, rgMyacProjectTop,
          binding_titlebar);
    }
    // id holds the first lookup that failed in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
