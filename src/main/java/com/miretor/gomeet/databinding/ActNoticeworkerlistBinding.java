package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActNoticeworkerlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final ListView lvMineSupplier;

  @NonNull
  public final RelativeLayout relSendemail;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActNoticeworkerlistBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull CheckBox cbAll, @NonNull ListView lvMineSupplier,
      @NonNull RelativeLayout relSendemail, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAll = cbAll;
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
  public static ActNoticeworkerlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller places getRoot into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticeworkerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root even when a parent is given for
    // its layout params.
    View root = inflater.inflate(R.layout.act_noticeworkerlist, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoticeworkerlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If cb_all and lv_mine_supplier are both absent, the break happens at cb_all and that id is
    // reported.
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

      id = R.id.lv_mine_supplier;
      ListView lvMineSupplier = rootView.findViewById(id);
      if (lvMineSupplier == null) {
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
      // The titlebar view is checked for null first, so the nested bind always gets a view that
      // was found.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // ClassCastException results here if the root view is not a LinearLayout.
      return new ActNoticeworkerlistBinding((LinearLayout) rootView, btnSubmit, cbAll,
          lvMineSupplier, relSendemail, binding_titlebar);
    }
    // Maps the int id to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
