/*
 * Wraps the act_notice_train_subject_list layout and exposes a select-all checkbox, search field,
 * pull-to-refresh list and other views as typed fields. The title bar is a nested binding. inflate
 * creates the tree detached, optionally adds it to parent, and passes the root to bind. bind
 * checks the seven IDs in order and either calls the private constructor or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
public final class ActNoticeTrainSubjectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * The lookup under cb_all must yield a CheckBox; a view of another class there throws
   * ClassCastException in bind.
   */
  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etNameSerach;

  /**
   * Here the hint block is a plain LinearLayout, so bind only checks that lin_hint_nomessage
   * exists and is a LinearLayout, and none of its children are bound.
   */
  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * The type is TitlebarByBtntextviewBinding, not TitlebarBinding, so the view under R.id.titlebar
   * is bound by that class's bind.
   */
  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  private ActNoticeTrainSubjectListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull CheckBox cbAll, @NonNull EditText etNameSerach,
      @NonNull LinearLayout linHintNomessage, @NonNull PullToRefreshListView lvListview,
      @NonNull RelativeLayout relSendemail, @NonNull TitlebarByBtntextviewBinding titlebar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAll = cbAll;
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
  public static ActNoticeTrainSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticeTrainSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the new root; when attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.act_notice_train_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoticeTrainSubjectListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.lin_hint_nomessage;
      LinearLayout linHintNomessage = rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }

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
      // Reached only after the six earlier lookups succeed; anything
      // TitlebarByBtntextviewBinding.bind throws leaves this method directly.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActNoticeTrainSubjectListBinding((LinearLayout) rootView, btnSubmit, cbAll,
          etNameSerach, linHintNomessage, lvListview, relSendemail, binding_titlebar);
    }
    // id holds the ID of the failed lookup. For example, if btn_submit and cb_all exist but
    // et_name_serach does not, the message names et_name_serach.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
