/*
 * Wraps the act_notice_train_subject_addordelete layout and exposes its add and delete buttons,
 * search field, list and container as typed fields. It also holds two nested bindings, one for the
 * title bar and one for the lin_hint_nomessage block. inflate builds the tree detached, optionally
 * attaches it, and calls bind. bind checks each ID in order, creates the nested bindings as it
 * reaches them, and throws a NullPointerException naming the first missing ID.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

/**
 * A view binding for {@link ViewBinding} representing a layout.
 */
public final class ActNoticeTrainSubjectAddordeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final EditText etNameSerach;

  /**
   * Held as a LayoutNoMessageDefaultBinding rather than a view, so code reaches that block's
   * contents through this object.
   */
  @NonNull
  public final LayoutNoMessageDefaultBinding linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final RelativeLayout relSendemail;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActNoticeTrainSubjectAddordeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAdd, @NonNull TextView btnDelete, @NonNull EditText etNameSerach,
      @NonNull LayoutNoMessageDefaultBinding linHintNomessage,
      @NonNull PullToRefreshListView lvListview, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.etNameSerach = etNameSerach;
    this.linHintNomessage = linHintNomessage;
    this.lvListview = lvListview;
    this.relSendemail = relSendemail;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNoticeTrainSubjectAddordeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticeTrainSubjectAddordeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the new root instead of parent, which would be returned
    // if the inflater attached it. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.act_notice_train_subject_addordelete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoticeTrainSubjectAddordeleteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.lin_hint_nomessage;
      // Fetched as a plain View because only its presence is checked here; typing happens in the
      // nested bind on the next step.
      View linHintNomessage = rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }
      // Called as soon as the hint view is found and before lv_listview, rel_sendemail and
      // titlebar are searched. This nested bind therefore has already run even when one of those
      // later lookups fails.
      LayoutNoMessageDefaultBinding binding_linHintNomessage = LayoutNoMessageDefaultBinding.bind(linHintNomessage);

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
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
      // Runs only when every earlier lookup and the hint-block bind have succeeded; an exception
      // from TitlebarBinding.bind passes straight out of this call.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast requires the root given to bind to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActNoticeTrainSubjectAddordeleteBinding((LinearLayout) rootView, btnAdd, btnDelete,
          etNameSerach, binding_linHintNomessage, lvListview, relSendemail, binding_titlebar);
    }
    // id still holds the ID of the failed lookup. If btn_add exists but btn_delete does not, the
    // message names btn_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
