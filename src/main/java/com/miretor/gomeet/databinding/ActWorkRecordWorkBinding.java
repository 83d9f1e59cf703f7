/*
 * Gives typed access to the ten child views of the act_work_record_work layout: a return button,
 * two radio buttons and their radio group, and several text views, including a submit text, a
 * title and two date texts. inflate builds the view tree, and bind resolves every child by ID in a
 * fixed order before calling the private constructor. Every field is therefore either set to a
 * view found under the same LinearLayout root, or no instance is made at all. The first absent
 * view is reported by name in a NullPointerException.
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
 * Fields are public and final, so callers read views directly and can never swap them for other
 * views.
 */
public final class ActWorkRecordWorkBinding implements ViewBinding {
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
   * Only bind calls the constructor, and it passes the views in the same order as the parameter
   * list.
   */
  private ActWorkRecordWorkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnReturn, @NonNull TextView btntvHistoryList,
      @NonNull RadioButton rbtnLeft, @NonNull RadioButton rbtnRight,
      @NonNull TextView recordWorkTvbtnChoosepro, @NonNull RadioGroup rgMyacProjectTop,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull TextView wordComfTvbtnDataend,
      @NonNull TextView workconfTvTodaydate) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.btntvHistoryList = btntvHistoryList;
    this.rbtnLeft = rbtnLeft;
    this.rbtnRight = rbtnRight;
    this.recordWorkTvbtnChoosepro = recordWorkTvbtnChoosepro;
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
  public static ActWorkRecordWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params from,
    // and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkRecordWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to create layout params. The view is attached below
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_work_record_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkRecordWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run from btn_return to workconf_tv_todaydate, and id is set before each one.
    // If rbtn_left (third) and tv_title (eighth) are both absent, the exception names rbtn_left,
    // since the block is left at the first failure.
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

      // The cast to LinearLayout needs the layout's top view to be one, and it is reached only
      // when all ten lookups succeed.
      return new ActWorkRecordWorkBinding((LinearLayout) rootView, btnReturn, btntvHistoryList,
          rbtnLeft, rbtnRight, recordWorkTvbtnChoosepro, rgMyacProjectTop, tvSubmit, tvTitle,
          wordComfTvbtnDataend, workconfTvTodaydate);
    }
    // getResourceName turns the saved numeric ID into the package:id/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
