/*
 * Holds typed references to the views of the act_mine_contract_bind layout, so callers can reach
 * them without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which then hand the new root to bind, or passes an already inflated root straight to
 * bind. bind finds each of nine required views by id, stops at the first one that is absent and
 * throws. Otherwise it builds one instance whose fields and root stay fixed for its lifetime.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActMineContractBindBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final PullToRefreshListView lvListContrBind;

  @NonNull
  public final RadioButton rbtnMyacPutLeft;

  @NonNull
  public final RadioButton rbtnMyacPutRight;

  /**
   * Declared as CheckBox, so the view carrying tv_selectall must be a CheckBox or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox tvSelectall;

  @NonNull
  public final TextView tvbtnContraBindCancle;

  @NonNull
  public final TextView tvbtnContraBindPass;

  @NonNull
  public final TextView tvbtnContraBindPasscancle;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActMineContractBindBinding(@NonNull LinearLayout rootView, @NonNull ImageButton leftView,
      @NonNull LinearLayout linBottom, @NonNull PullToRefreshListView lvListContrBind,
      @NonNull RadioButton rbtnMyacPutLeft, @NonNull RadioButton rbtnMyacPutRight,
      @NonNull CheckBox tvSelectall, @NonNull TextView tvbtnContraBindCancle,
      @NonNull TextView tvbtnContraBindPass, @NonNull TextView tvbtnContraBindPasscancle) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.linBottom = linBottom;
    this.lvListContrBind = lvListContrBind;
    this.rbtnMyacPutLeft = rbtnMyacPutLeft;
    this.rbtnMyacPutRight = rbtnMyacPutRight;
    this.tvSelectall = tvSelectall;
    this.tvbtnContraBindCancle = tvbtnContraBindCancle;
    this.tvbtnContraBindPass = tvbtnContraBindPass;
    this.tvbtnContraBindPasscancle = tvbtnContraBindPasscancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMineContractBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineContractBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only lets it build layout params for
    // the root; attaching happens below, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.act_mine_contract_bind, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMineContractBindBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails, the break leaves it at that id, which the
    // code after the block turns into a name.
    int id;
    // Each lookup breaks out of this labelled block on null, so only a full set of views reaches
    // the constructor. Order decides the report: if both lin_bottom and tv_selectall are absent,
    // lin_bottom is checked first and is the one named in the exception.
    missingId: {
      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = rootView.findViewById(id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.lv_list_contr_bind;
      PullToRefreshListView lvListContrBind = rootView.findViewById(id);
      if (lvListContrBind == null) {
        break missingId;
      }

      id = R.id.rbtn_myac_put_left;
      RadioButton rbtnMyacPutLeft = rootView.findViewById(id);
      if (rbtnMyacPutLeft == null) {
        break missingId;
      }

      id = R.id.rbtn_myac_put_right;
      RadioButton rbtnMyacPutRight = rootView.findViewById(id);
      if (rbtnMyacPutRight == null) {
        break missingId;
      }

      id = R.id.tv_selectall;
      CheckBox tvSelectall = rootView.findViewById(id);
      if (tvSelectall == null) {
        break missingId;
      }

      id = R.id.tvbtn_contra_bind_cancle;
      TextView tvbtnContraBindCancle = rootView.findViewById(id);
      if (tvbtnContraBindCancle == null) {
        break missingId;
      }

      id = R.id.tvbtn_contra_bind_pass;
      TextView tvbtnContraBindPass = rootView.findViewById(id);
      if (tvbtnContraBindPass == null) {
        break missingId;
      }

      id = R.id.tvbtn_contra_bind_passcancle;
      TextView tvbtnContraBindPasscancle = rootView.findViewById(id);
      if (tvbtnContraBindPasscancle == null) {
        break missingId;
      }

      return new ActMineContractBindBinding((LinearLayout) rootView, leftView, linBottom,
          lvListContrBind, rbtnMyacPutLeft, rbtnMyacPutRight, tvSelectall, tvbtnContraBindCancle,
          tvbtnContraBindPass, tvbtnContraBindPasscancle);
    }
    // getResourceName gives a package:type/entry name, e.g. com.miretor.gomeet:id/lin_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
