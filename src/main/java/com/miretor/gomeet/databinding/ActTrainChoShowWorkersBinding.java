/*
 * Gathers the views of layout act_train_cho_show_workers into eight fields: a ListView, a
 * RelativeLayout, five TextViews and a nested TitlebarBinding. Either inflate overload leads to
 * bind. bind looks up the eight ids in declaration order and throws on the first one absent,
 * naming it by resource name. The private constructor runs only after every lookup succeeds.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActTrainChoShowWorkersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view at btn_submit must be a TextView or a subclass such as Button.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ListView lvListview;

  @NonNull
  public final RelativeLayout relSendemail;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvContractorname;

  @NonNull
  public final TextView tvWorkername;

  @NonNull
  public final TextView tvWorkerno;

  private ActTrainChoShowWorkersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ListView lvListview,
      @NonNull RelativeLayout relSendemail, @NonNull TitlebarBinding titlebar, @NonNull TextView tvAdd,
      @NonNull TextView tvContractorname, @NonNull TextView tvWorkername,
      @NonNull TextView tvWorkerno) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lvListview = lvListview;
    this.relSendemail = relSendemail;
    this.titlebar = titlebar;
    this.tvAdd = tvAdd;
    this.tvContractorname = tvContractorname;
    this.tvWorkername = tvWorkername;
    this.tvWorkerno = tvWorkerno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static ActTrainChoShowWorkersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTrainChoShowWorkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. Attaching is handled by
    // the check below.
    View root = inflater.inflate(R.layout.act_train_cho_show_workers, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTrainChoShowWorkersBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its resource name.
    int id;
    // For example, if everything up to rel_sendemail is found but tv_add is missing, the title bar
    // has already been bound and id holds R.id.tv_add when the block is left.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      ListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.rel_sendemail;
      RelativeLayout relSendemail = rootView.findViewById(id);
      if (relSendemail == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is bound midway through the sequence, so the four TextView lookups after it
      // run only once it has been wrapped.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_contractorname;
      TextView tvContractorname = rootView.findViewById(id);
      if (tvContractorname == null) {
        break missingId;
      }

      id = R.id.tv_workername;
      TextView tvWorkername = rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      id = R.id.tv_workerno;
      TextView tvWorkerno = rootView.findViewById(id);
      if (tvWorkerno == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActTrainChoShowWorkersBinding((LinearLayout) rootView, btnSubmit, lvListview,
          relSendemail, binding_titlebar, tvAdd, tvContractorname, tvWorkername, tvWorkerno);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
