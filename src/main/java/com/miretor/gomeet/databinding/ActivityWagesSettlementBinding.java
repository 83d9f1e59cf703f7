/*
 * Keeps typed references to the activity_wages_settlement layout: its root LinearLayout and nine
 * child views, including a RadioGroup with two RadioButtons. Both inflate methods build the view
 * tree and pass it to bind. bind looks up every child ID once, in a fixed order, and then either
 * builds the holder or throws an exception naming the first ID it could not find. The fields are
 * set only at bind time, so they keep pointing at the same view objects even if the tree changes
 * later.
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

public final class ActivityWagesSettlementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final RadioButton rbtnLeft;

  @NonNull
  public final RadioButton rbtnRight;

  @NonNull
  public final TextView recordWorkTvbtnChoosepro;

  @NonNull
  public final RadioGroup rgMyacProjectTop;

  @NonNull
  public final TextView setDate;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView wordComfTvbtnDataend;

  private ActivityWagesSettlementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnReturn, @NonNull RadioButton rbtnLeft, @NonNull RadioButton rbtnRight,
      @NonNull TextView recordWorkTvbtnChoosepro, @NonNull RadioGroup rgMyacProjectTop,
      @NonNull TextView setDate, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull TextView wordComfTvbtnDataend) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.rbtnLeft = rbtnLeft;
    this.rbtnRight = rbtnRight;
    this.recordWorkTvbtnChoosepro = recordWorkTvbtnChoosepro;
    this.rgMyacProjectTop = rgMyacProjectTop;
    this.setDate = setDate;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.wordComfTvbtnDataend = wordComfTvbtnDataend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWagesSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached. The
    // caller must attach it, for example by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWagesSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams for that
    // container. Passing false keeps the inflater from attaching the root, so attaching happens in
    // one place below.
    View root = inflater.inflate(R.layout.activity_wages_settlement, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true. parent must then be non-null, or this call
      // throws a NullPointerException before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWagesSettlementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name a missing one.
    int id;
    // The block is left at the first null, so only the earliest missing view is reported. For
    // example, if btn_return is found but rbtn_left is not, id still equals R.id.rbtn_left when
    // the exception is built.
    missingId: {
      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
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

      id = R.id.setDate;
      TextView setDate = rootView.findViewById(id);
      if (setDate == null) {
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

      return new ActivityWagesSettlementBinding((LinearLayout) rootView, btnReturn, rbtnLeft,
          rbtnRight, recordWorkTvbtnChoosepro, rgMyacProjectTop, setDate, tvSubmit, tvTitle,
          wordComfTvbtnDataend);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so in the example
    // above the message ends in id/rbtn_left instead of a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
