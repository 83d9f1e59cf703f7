/*
 * Gives typed access to the views of the act_alread_wait_project2 layout, so callers use fields
 * instead of repeated findViewById calls. Both inflate methods build the view tree and then hand
 * it to bind, and bind can also be called directly on a tree that already exists. bind looks up
 * each required id below the root in a fixed order and wraps the titlebar subtree in its own
 * TitlebarBinding. It creates the object only when every lookup found a view; otherwise it throws,
 * naming the first missing id. All fields are final and set once, so an instance always refers to
 * one view tree.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollListView;

public final class ActAlreadWaitProject2Binding implements ViewBinding {
  /**
   * The layout's root view, exposed only through getRoot; bind casts the passed root to
   * LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibtnAcceptProjectCode;

  @NonNull
  public final LinearLayout llAcceptProjectLeft;

  @NonNull
  public final LinearLayout llInfoLeft;

  @NonNull
  public final NonScrollListView lvAcceptProjectAccept;

  @NonNull
  public final NonScrollListView lvAcceptProjectWait;

  /**
   * A nested binding rather than a View: it wraps the subtree found under R.id.titlebar, and that
   * subtree's own views are reached through it.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAcceptProjectAcceptHint;

  @NonNull
  public final TextView tvAcceptProjectContractMan;

  @NonNull
  public final TextView tvAcceptProjectContractName;

  @NonNull
  public final TextView tvAcceptProjectContractPhone;

  @NonNull
  public final TextView tvAcceptProjectProjectName;

  @NonNull
  public final TextView tvAcceptProjectProjectPay;

  @NonNull
  public final TextView tvAcceptProjectSubApprovalState;

  @NonNull
  public final TextView tvAcceptProjectSubProjectState;

  @NonNull
  public final TextView tvAcceptProjectWaitHint;

  @NonNull
  public final TextView tvbtnAcceptProjectState;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private ActAlreadWaitProject2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibtnAcceptProjectCode, @NonNull LinearLayout llAcceptProjectLeft,
      @NonNull LinearLayout llInfoLeft, @NonNull NonScrollListView lvAcceptProjectAccept,
      @NonNull NonScrollListView lvAcceptProjectWait, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvAcceptProjectAcceptHint, @NonNull TextView tvAcceptProjectContractMan,
      @NonNull TextView tvAcceptProjectContractName, @NonNull TextView tvAcceptProjectContractPhone,
      @NonNull TextView tvAcceptProjectProjectName, @NonNull TextView tvAcceptProjectProjectPay,
      @NonNull TextView tvAcceptProjectSubApprovalState,
      @NonNull TextView tvAcceptProjectSubProjectState,
      @NonNull TextView tvAcceptProjectWaitHint, @NonNull TextView tvbtnAcceptProjectState) {
    this.rootView = rootView;
    this.ibtnAcceptProjectCode = ibtnAcceptProjectCode;
    this.llAcceptProjectLeft = llAcceptProjectLeft;
    this.llInfoLeft = llInfoLeft;
    this.lvAcceptProjectAccept = lvAcceptProjectAccept;
    this.lvAcceptProjectWait = lvAcceptProjectWait;
    this.titlebar = titlebar;
    this.tvAcceptProjectAcceptHint = tvAcceptProjectAcceptHint;
    this.tvAcceptProjectContractMan = tvAcceptProjectContractMan;
    this.tvAcceptProjectContractName = tvAcceptProjectContractName;
    this.tvAcceptProjectContractPhone = tvAcceptProjectContractPhone;
    this.tvAcceptProjectProjectName = tvAcceptProjectProjectName;
    this.tvAcceptProjectProjectPay = tvAcceptProjectProjectPay;
    this.tvAcceptProjectSubApprovalState = tvAcceptProjectSubApprovalState;
    this.tvAcceptProjectSubProjectState = tvAcceptProjectSubProjectState;
    this.tvAcceptProjectWaitHint = tvAcceptProjectWaitHint;
    this.tvbtnAcceptProjectState = tvbtnAcceptProjectState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAlreadWaitProject2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAlreadWaitProject2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, not the parent;
    // a non-null parent still supplies layout params for that root, and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.act_alread_wait_project2, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so this works on any tree that
   * contains these ids, not only one made by inflate. Each found view must be of its declared
   * type, or the cast throws ClassCastException.
   */
  @NonNull
  public static ActAlreadWaitProject2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A labeled block instead of nested ifs: the first null result jumps past the return to the
    // throw below, with id still set to the failed lookup. For example, if ll_info_left is absent,
    // the first two lookups succeed, id equals R.id.ll_info_left at the break, and the message
    // names that id.
    missingId: {
      id = R.id.ibtn_accept_project_code;
      ImageButton ibtnAcceptProjectCode = (ImageButton) rootView.findViewById(id);
      if (ibtnAcceptProjectCode == null) {
        break missingId;
      }

      id = R.id.ll_accept_project_left;
      LinearLayout llAcceptProjectLeft = (LinearLayout) rootView.findViewById(id);
      if (llAcceptProjectLeft == null) {
        break missingId;
      }

      id = R.id.ll_info_left;
      LinearLayout llInfoLeft = (LinearLayout) rootView.findViewById(id);
      if (llInfoLeft == null) {
        break missingId;
      }

      id = R.id.lv_accept_project_accept;
      NonScrollListView lvAcceptProjectAccept = (NonScrollListView) rootView.findViewById(id);
      if (lvAcceptProjectAccept == null) {
        break missingId;
      }

      id = R.id.lv_accept_project_wait;
      NonScrollListView lvAcceptProjectWait = (NonScrollListView) rootView.findViewById(id);
      if (lvAcceptProjectWait == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View because TitlebarBinding.bind does the binding of its children; the
      // null check here covers only the titlebar's root.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_accept_project_accept_hint;
      TextView tvAcceptProjectAcceptHint = (TextView) rootView.findViewById(id);
      if (tvAcceptProjectAcceptHint == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_contract_man;
      TextView tvAcceptProjectContractMan = (TextView) rootView.findViewById(id);
      if (tvAcceptProjectContractMan == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_contract_name;
      TextView tvAcceptProjectContractName = (TextView) rootView.findViewById(id);
      if (tvAcceptProjectContractName == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_contract_phone;
      TextView tvAcceptProjectContractPhone = (TextView) rootView.findViewById(id);
      if (tvAcceptProjectContractPhone == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_project_name;
      TextView tvAcceptProjectProjectName = (TextView) rootView.findViewById(id);
      if (tvAcceptProjectProjectName == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_project_pay;
      TextView tvAcceptProjectProjectPay = (TextView) rootView.findViewById(id);
      if (tvAcceptProjectProjectPay == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_sub_approval_state;
      TextView tvAcceptProjectSubApprovalState = (TextView) rootView.findViewById(id);
      if (tvAcceptProjectSubApprovalState == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_sub_project_state;
      TextView tvAcceptProjectSubProjectState = (TextView) rootView.findViewById(id);
      if (tvAcceptProjectSubProjectState == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_wait_hint;
      TextView tvAcceptProjectWaitHint = (TextView) rootView.findViewById(id);
      if (tvAcceptProjectWaitHint == null) {
        break missingId;
      }

      id = R.id.tvbtn_accept_project_state;
      TextView tvbtnAcceptProjectState = (TextView) rootView.findViewById(id);
      if (tvbtnAcceptProjectState == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned a view, so every argument meets its
      // @NonNull mark.
      return new ActAlreadWaitProject2Binding((LinearLayout) rootView, ibtnAcceptProjectCode,
          llAcceptProjectLeft, llInfoLeft, lvAcceptProjectAccept, lvAcceptProjectWait,
          binding_titlebar, tvAcceptProjectAcceptHint, tvAcceptProjectContractMan,
          tvAcceptProjectContractName, tvAcceptProjectContractPhone, tvAcceptProjectProjectName,
          tvAcceptProjectProjectPay, tvAcceptProjectSubApprovalState,
          tvAcceptProjectSubProjectState, tvAcceptProjectWaitHint, tvbtnAcceptProjectState);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as an id name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
