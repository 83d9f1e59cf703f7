/*
 * Wraps the act_notice_train_projectlist layout and exposes its search field, pull-to-refresh list
 * and other views as typed fields, plus a nested binding for the title bar. inflate builds the
 * tree detached, optionally adds it to parent, and then calls bind. bind checks the five IDs in
 * order and either constructs the object or throws a NullPointerException naming the first missing
 * ID.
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
public final class ActNoticeTrainProjectlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final PullToRefreshListView lvMineSupplier;

  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * This is a second binding rather than a view. bind creates it from the view found under
   * R.id.titlebar, and the title bar's own views are reached through it.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private ActNoticeTrainProjectlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull EditText etNameSerach,
      @NonNull PullToRefreshListView lvMineSupplier, @NonNull RelativeLayout relSendemail,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etNameSerach = etNameSerach;
    this.lvMineSupplier = lvMineSupplier;
    this.relSendemail = relSendemail;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNoticeTrainProjectlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticeTrainProjectlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the new root and not parent; a given parent only
    // supplies layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.act_notice_train_projectlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoticeTrainProjectlistBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.lv_mine_supplier;
      PullToRefreshListView lvMineSupplier = rootView.findViewById(id);
      if (lvMineSupplier == null) {
        break missingId;
      }

      id = R.id.rel_sendemail;
      RelativeLayout relSendemail = rootView.findViewById(id);
      if (relSendemail == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Looked up as a plain View because this step only checks that it is present; typed access
      // comes from TitlebarBinding.bind right after.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs only after the four earlier lookups have succeeded, and anything TitlebarBinding.bind
      // throws passes straight out of this bind call.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActNoticeTrainProjectlistBinding((LinearLayout) rootView, btnSubmit, etNameSerach,
          lvMineSupplier, relSendemail, binding_titlebar);
    }
    // Reached only through a break. id names the lookup that failed, for example
    // R.id.rel_sendemail when the three views before it exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
