/*
 * Gives typed access to the act_work_record_work_wages layout: a project-choice text, a nested
 * title bar, a submit text and two date texts. inflate builds the view tree and passes its root to
 * bind. bind finds each child by ID, wraps the titlebar view in a TitlebarBinding, and creates the
 * instance only once all five are present. A child that cannot be found is reported through a
 * NullPointerException naming its ID.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWorkRecordWorkWagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordWorkTvbtnChoosepro;

  /**
   * This field holds a nested binding, not a view, so the title bar's own children are reached
   * through it.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView wordComfTvbtnDataend;

  @NonNull
  public final TextView workconfTvTodaydate;

  /**
   * Only bind calls the constructor, with the titlebar argument already wrapped in its binding.
   */
  private ActWorkRecordWorkWagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordWorkTvbtnChoosepro, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvSubmit, @NonNull TextView wordComfTvbtnDataend,
      @NonNull TextView workconfTvTodaydate) {
    this.rootView = rootView;
    this.recordWorkTvbtnChoosepro = recordWorkTvbtnChoosepro;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
    this.wordComfTvbtnDataend = wordComfTvbtnDataend;
    this.workconfTvTodaydate = workconfTvTodaydate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkRecordWorkWagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkRecordWorkWagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_work_record_work_wages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkRecordWorkWagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as record_work_tvbtn_choosepro, titlebar, tv_submit, word_comf_tvbtn_dataend,
    // workconf_tv_todaydate. Each one stores its ID in id first, so a break leaves the first
    // failing one recorded. For example, if titlebar is absent, tv_submit and later views are
    // never looked up.
    missingId: {
      id = R.id.record_work_tvbtn_choosepro;
      TextView recordWorkTvbtnChoosepro = rootView.findViewById(id);
      if (recordWorkTvbtnChoosepro == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so TitlebarBinding.bind never
      // receives null.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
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

      // The cast needs the layout's top view to be a LinearLayout.
      return new ActWorkRecordWorkWagesBinding((LinearLayout) rootView, recordWorkTvbtnChoosepro,
          binding_titlebar, tvSubmit, wordComfTvbtnDataend, workconfTvTodaydate);
    }
    // id here is the ID of the lookup that broke out of the block, turned into a readable
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
