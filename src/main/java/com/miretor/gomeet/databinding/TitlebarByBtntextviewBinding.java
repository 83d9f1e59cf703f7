/*
 * Binds the titlebar_by_btntextview layout: a DefaultTitleBarRelativlayout root with a return
 * ImageButton, a submit TextView and a title TextView. The inflate overloads inflate without
 * attaching, optionally add the root to parent, and pass it to bind, which resolves the three
 * children in order. A missing child stops binding with a NullPointerException carrying that
 * child's resource name.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.DefaultTitleBarRelativlayout;

/**
 * 带返回按钮和提交文本的标题栏
 * 
 */
public final class TitlebarByBtntextviewBinding implements ViewBinding {
  @NonNull
  private final DefaultTitleBarRelativlayout rootView;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private TitlebarByBtntextviewBinding(@NonNull DefaultTitleBarRelativlayout rootView,
      @NonNull ImageButton btnReturn, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DefaultTitleBarRelativlayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarByBtntextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarByBtntextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.titlebar_by_btntextview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarByBtntextviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn_return, tv_submit, tv_title. On the first null the break leaves id at that
      // view's id, so if tv_submit and tv_title are both absent only tv_submit is reported.
      id = R.id.btn_return;
      ImageButton btnReturn = (ImageButton) rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type throws ClassCastException only when all
      // children exist.
      return new TitlebarByBtntextviewBinding((DefaultTitleBarRelativlayout) rootView, btnReturn,
          tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
