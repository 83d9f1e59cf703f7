/*
 * Gives typed access to the eleven child views of the act_work_record_work_for_worker layout. It
 * matches the act_work_record_work binding, plus a recordwork_tv_workername text view. inflate
 * builds the view tree, and bind finds each child by ID in a fixed order, then builds the instance
 * only when all are present. The first child that cannot be found aborts binding with a
 * NullPointerException carrying its resource name.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Instances exist only through bind, so each public field refers to a view inside the tree
 * returned by getRoot().
 */
public final class ActWorkRecordWorkForWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final TextView btntvHistoryList;

  @NonNull
  public final RadioButton rbtnLeft;

  @NonNull
  public final RadioButton rbtnRight;

  @NonNull
  public final TextView recordWorkTvbtnChoosepro;

  /**
   * This is the one view this layout adds compared with the act_work_record_work binding, and it
   * is checked sixth in bind.
   */
  @NonNull
  public final TextView recordworkTvWorkername;

  @NonNull
  public final RadioGroup rgMyacProjectTop;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView wordComfTvbtnDataend;

  @NonNull
  public final TextView workconfTvTodaydate;

  /**
   * The argument order here must match the order bind passes its lookups in. Two adjacent TextView
   * parameters swapped would compile and bind the wrong views.
   */
  private ActWorkRecordWorkForWorkerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnReturn, @NonNull TextView btntvHistoryList,
      @NonNull RadioButton rbtnLeft, @NonNull RadioButton rbtnRight,
      @NonNull TextView recordWorkTvbtnChoosepro, @NonNull TextView recordworkTvWorkername,
      @NonNull RadioGroup rgMyacProjectTop, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull TextView wordComfTvbtnDataend, @NonNull TextView workconfTvTodaydate) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.btntvHistoryList = btntvHistoryList;
    this.rbtnLeft = rbtnLeft;
    this.rbtnRight = rbtnRight;
    this.recordWorkTvbtnChoosepro = recordWorkTvbtnChoosepro;
    this.recordworkTvWorkername = recordworkTvWorkername;
    this.rgMyacProjectTop = rgMyacProjectTop;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.wordComfTvbtnDataend = wordComfTvbtnDataend;
    this.workconfTvTodaydate = workconfTvTodaydate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkRecordWorkForWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkRecordWorkForWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only shapes the layout params, and the
    // explicit addView below does the attaching, needing parent to be non-null.
    View root = inflater.inflate(R.layout.act_work_record_work_for_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkRecordWorkForWorkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each of the eleven lookups, so a break leaves it at the failing view.
    // With recordwork_tv_workername absent but every earlier view present, the message names
    // recordwork_tv_workername, and the later views are never looked up.
    missingId: {
      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btntv_history_list;
      TextView btntvHistoryList = rootView.findViewById(id);
      if (btntvHistoryList == null) {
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

      id = R.id.record_work_tvbtn_choosepro;
      TextView recordWorkTvbtnChoosepro = rootView.findViewById(id);
      if (recordWorkTvbtnChoosepro == null) {
        break missingId;
      }

      id = R.id.recordwork_tv_workername;
      TextView recordworkTvWorkername = rootView.findViewById(id);
      if (recordworkTvWorkername == null) {
        break missingId;
      }

      id = R.id.rg_myac_project_top;
      RadioGroup rgMyacProjectTop = rootView.findViewById(id);
      if (rgMyacProjectTop == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.word_comf_tvbtn_dataend;
      TextView wordComfTvbtnDataend = rootView.findViewById(id);
      if (wordComfTvbtnDataend == null) {
        break missingId;
      }

      id = R.id.workconf_tv_todaydate;
      TextView workconfTvTodaydate = rootView.findViewById(id);
      if (workconfTvTodaydate == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout and happens only once every
      // lookup has succeeded.
      return new ActWorkRecordWorkForWorkerBinding((LinearLayout) rootView, btnReturn,
          btntvHistoryList, rbtnLeft, rbtnRight, recordWorkTvbtnChoosepro, recordworkTvWorkername,
          rgMyacProjectTop, tvSubmit, tvTitle, wordComfTvbtnDataend, workconfTvTodaydate);
    }
    // The numeric ID is turned into a name of the form package:id/entry so the message says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
