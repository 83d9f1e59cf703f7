/*
 * Maps the activity_company_add_authorizition layout onto twenty public final view fields, among
 * them several text fields, two radio buttons, a check box and a PullToRefreshListView from the
 * handmark pull-to-refresh library. Both inflate overloads end in bind, which looks up each child
 * in field order. It stops at the first absent child and throws, naming it. Otherwise it passes
 * every view with the root to the private constructor. No nested binding is built here; each child
 * is stored as the view itself.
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
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActivityCompanyAddAuthorizitionBinding implements ViewBinding {
  /**
   * Private root, typed LinearLayout by the cast in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etIdnum;

  @NonNull
  public final EditText etJob;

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
   * A third-party list widget; the findViewById result is cast to this type on assignment, so a
   * view of another class at lv_listview fails with ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView lvListview;

  /**
   * Typed LinearLayout, unlike etPassword, which is an EditText; the two come from separate ids in
   * the layout.
   */
  @NonNull
  public final LinearLayout password;

  @NonNull
  public final ImageView passwordImage;

  @NonNull
  public final TextView passwordType;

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

  private ActivityCompanyAddAuthorizitionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnReturn, @NonNull CheckBox cbAll, @NonNull EditText etAccount,
      @NonNull EditText etIdnum, @NonNull EditText etJob, @NonNull EditText etName,
      @NonNull EditText etNameSerach, @NonNull EditText etPassword,
      @NonNull LinearLayout linAddaccount, @NonNull LinearLayout linIdnum,
      @NonNull LinearLayout linListaccount, @NonNull PullToRefreshListView lvListview,
      @NonNull LinearLayout password, @NonNull ImageView passwordImage,
      @NonNull TextView passwordType, @NonNull RadioButton rbtnLeft, @NonNull RadioButton rbtnRight,
      @NonNull RelativeLayout relSendemail, @NonNull TextView tvCheck, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.cbAll = cbAll;
    this.etAccount = etAccount;
    this.etIdnum = etIdnum;
    this.etJob = etJob;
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
   * Shorthand for inflating with no parent and no attachment; the root then gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityCompanyAddAuthorizitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true the root is appended with addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static ActivityCompanyAddAuthorizitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_company_add_authorizition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The twenty lookups run in the same order as the constructor's parameters. The first null one
   * breaks out, so with both et_job and et_name missing, id holds R.id.et_job and only that name
   * appears in the message.
   */
  @NonNull
  public static ActivityCompanyAddAuthorizitionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The block's only normal exit is the return at its end; falling out of it means a break
    // fired.
    missingId: {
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

      id = R.id.et_job;
      EditText etJob = rootView.findViewById(id);
      if (etJob == null) {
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

      // The two radio buttons are bound as separate fields; this binding sets up no grouping
      // between them.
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

      // The root is cast to LinearLayout only after all lookups pass, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view error.
      return new ActivityCompanyAddAuthorizitionBinding((LinearLayout) rootView, btnReturn, cbAll,
          etAccount, etIdnum, etJob, etName, etNameSerach, etPassword, linAddaccount, linIdnum,
          linListaccount, lvListview, password, passwordImage, passwordType, rbtnLeft, rbtnRight,
          relSendemail, tvCheck, tvSubmit);
    }
    // The message joins a fixed prefix with the package:type/entry resource name, for example the
    // name of lin_idnum when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
