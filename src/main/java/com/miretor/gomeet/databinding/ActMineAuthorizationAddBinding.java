/*
 * Gives typed, non-null handles to the views of the act_mine_authorization_add layout, so callers
 * need no findViewById calls of their own. Either inflate overload runs LayoutInflater, optionally
 * adds the new root to a parent, and passes it to bind. bind looks up each required id under the
 * root. It then either hands every found view to the private constructor or throws a
 * NullPointerException naming the first id it could not find. The fields are final and point at
 * the live views inside the inflated tree, so every holder of the binding shares those same view
 * objects.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot. Everything
 * else is a public final field set once by the constructor.
 */
public final class ActMineAuthorizationAddBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the interface's View
   * to LinearLayout, matching the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final TextView chooseJob;

  @NonNull
  public final RecyclerView chooseRoleList;

  @NonNull
  public final TextView chooseUnits;

  @NonNull
  public final TextView clearSubmit;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etIdnum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout linAddaccount;

  @NonNull
  public final LinearLayout linIdnum;

  @NonNull
  public final LinearLayout linListaccount;

  /**
   * Typed as the handmark pull-to-refresh list, so the lv_listview view in this layout must be
   * that class or a subclass. Any other widget makes the typed assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final LinearLayout password;

  @NonNull
  public final ImageView passwordImage;

  @NonNull
  public final TextView passwordType;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final RadioButton rbtnLeft;

  @NonNull
  public final RadioButton rbtnRight;

  @NonNull
  public final RelativeLayout relSendemail;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvSubmit;

  private ActMineAuthorizationAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnReturn, @NonNull CheckBox cbAll, @NonNull TextView chooseJob,
      @NonNull RecyclerView chooseRoleList, @NonNull TextView chooseUnits,
      @NonNull TextView clearSubmit, @NonNull EditText etAccount, @NonNull EditText etIdnum,
      @NonNull EditText etName, @NonNull EditText etNameSerach, @NonNull EditText etPassword,
      @NonNull LinearLayout linAddaccount, @NonNull LinearLayout linIdnum,
      @NonNull LinearLayout linListaccount, @NonNull PullToRefreshListView lvListview,
      @NonNull LinearLayout password, @NonNull ImageView passwordImage,
      @NonNull TextView passwordType, @NonNull TextView projectName, @NonNull RadioButton rbtnLeft,
      @NonNull RadioButton rbtnRight, @NonNull RelativeLayout relSendemail,
      @NonNull TextView tvCheck, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.cbAll = cbAll;
    this.chooseJob = chooseJob;
    this.chooseRoleList = chooseRoleList;
    this.chooseUnits = chooseUnits;
    this.clearSubmit = clearSubmit;
    this.etAccount = etAccount;
    this.etIdnum = etIdnum;
    this.etName = etName;
    this.etNameSerach = etNameSerach;
    this.etPassword = etPassword;
    this.linAddaccount = linAddaccount;
    this.linIdnum = linIdnum;
    this.linListaccount = linListaccount;
    this.lvListview = lvListview;
    this.password = password;
    this.passwordImage = passwordImage;
    this.passwordType = passwordType;
    this.projectName = projectName;
    this.rbtnLeft = rbtnLeft;
    this.rbtnRight = rbtnRight;
    this.relSendemail = relSendemail;
    this.tvCheck = tvCheck;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. With a null parent, LayoutInflater has
   * nothing to build layout params from, so the root's layout_* attributes are dropped.
   */
  @NonNull
  public static ActMineAuthorizationAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing true with a null parent reaches
   * parent.addView and throws NullPointerException.
   */
  @NonNull
  public static ActMineAuthorizationAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout's own root
    // rather than the parent. parent is still passed so the root's layout_* attributes become
    // layout params suited to that parent.
    View root = inflater.inflate(R.layout.act_mine_authorization_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided it is a LinearLayout whose subtree holds
   * every required id; findViewById searches the root and all its descendants.
   */
  @NonNull
  public static ActMineAuthorizationAddBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step stores the id before looking it up, so when a break leaves this block, id still
    // names the view that was null. The block's only normal exit is the return, so reaching the
    // code after it always means a break happened.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If btn_return is found but
      // cb_all is null, the break exits with id = R.id.cb_all, and later missing views such as
      // tv_submit go unreported.
      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.choose_job;
      TextView chooseJob = rootView.findViewById(id);
      if (chooseJob == null) {
        break missingId;
      }

      id = R.id.choose_role_list;
      RecyclerView chooseRoleList = rootView.findViewById(id);
      if (chooseRoleList == null) {
        break missingId;
      }

      id = R.id.choose_units;
      TextView chooseUnits = rootView.findViewById(id);
      if (chooseUnits == null) {
        break missingId;
      }

      id = R.id.clear_submit;
      TextView clearSubmit = rootView.findViewById(id);
      if (clearSubmit == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_idnum;
      EditText etIdnum = rootView.findViewById(id);
      if (etIdnum == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.lin_addaccount;
      LinearLayout linAddaccount = rootView.findViewById(id);
      if (linAddaccount == null) {
        break missingId;
      }

      id = R.id.lin_idnum;
      LinearLayout linIdnum = rootView.findViewById(id);
      if (linIdnum == null) {
        break missingId;
      }

      id = R.id.lin_listaccount;
      LinearLayout linListaccount = rootView.findViewById(id);
      if (linListaccount == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.password;
      LinearLayout password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_image;
      ImageView passwordImage = rootView.findViewById(id);
      if (passwordImage == null) {
        break missingId;
      }

      id = R.id.password_type;
      TextView passwordType = rootView.findViewById(id);
      if (passwordType == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.rbtn_left;
      RadioButton rbtnLeft = rootView.findViewById(id);
      if (rbtnLeft == null) {
        break missingId;
      }

      id = R.id.rbtn_right;
      RadioButton rbtnRight = rootView.findViewById(id);
      if (rbtnRight == null) {
        break missingId;
      }

      id = R.id.rel_sendemail;
      RelativeLayout relSendemail = rootView.findViewById(id);
      if (relSendemail == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new ActMineAuthorizationAddBinding((LinearLayout) rootView, btnReturn, cbAll,
          chooseJob, chooseRoleList, chooseUnits, clearSubmit, etAccount, etIdnum, etName,
          etNameSerach, etPassword, linAddaccount, linIdnum, linListaccount, lvListview, password,
          passwordImage, passwordType, projectName, rbtnLeft, rbtnRight, relSendemail, tvCheck,
          tvSubmit);
    }
    // getResourceName turns the numeric id back into a name of the form package:id/entry, for
    // example ending in id/cb_all, so the message names the layout entry rather than an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
