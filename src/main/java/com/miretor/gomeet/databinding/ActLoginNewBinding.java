/*
 * Binds the act_login_new layout: it inflates the layout or wraps an existing view, finds thirteen
 * required child views by id, and keeps them with the LinearLayout root in public final fields.
 * titleBar and tvTitleGroup are bound as LinearLayout containers, and the rest are text, edit,
 * image button and TimeButton views. Both inflate overloads end in bind, which throws a
 * NullPointerException with the resource name of the first id it cannot find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.TimeButton;

public final class ActLoginNewBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

/**
 * The same R.id.ce_name is bound as ClearEditText in ActLogin3Binding; each binding casts to the
 * class its own layout uses, so changing the widget class here needs this field type changed too.
 */
@NonNull
public final EditText ceName;

@NonNull
public final EditText cePwd;

@NonNull
public final TextView leftWindow;

@NonNull
public final ImageButton rightView;

@NonNull
public final TextView rightWindow;

@NonNull
public final TimeButton tbSendBtn;

/**
 * findViewById searches the whole tree from rootView, so nesting views inside these containers
 * does not affect the other lookups.
 */
@NonNull
public final LinearLayout titleBar;

@NonNull
public final TextView tvSubmit;

@NonNull
public final TextView tvTitle;

@NonNull
public final LinearLayout tvTitleGroup;

@NonNull
public final TextView tvbtnEnterOldCompany;

@NonNull
public final TextView tvbtnFinish;

@NonNull
public final TextView tvbtnForgetPsw;

private ActLoginNewBinding(@NonNull LinearLayout rootView, @NonNull EditText ceName,
    @NonNull EditText cePwd, @NonNull TextView leftWindow, @NonNull ImageButton rightView,
    @NonNull TextView rightWindow, @NonNull TimeButton tbSendBtn, @NonNull LinearLayout titleBar,
    @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull LinearLayout tvTitleGroup,
    @NonNull TextView tvbtnEnterOldCompany, @NonNull TextView tvbtnFinish,
    @NonNull TextView tvbtnForgetPsw) {
  this.rootView = rootView;
  this.ceName = ceName;
  this.cePwd = cePwd;
  this.leftWindow = leftWindow;
  this.rightView = rightView;
  this.rightWindow = rightWindow;
  this.tbSendBtn = tbSendBtn;
  this.titleBar = titleBar;
  this.tvSubmit = tvSubmit;
  this.tvTitle = tvTitle;
  this.tvTitleGroup = tvTitleGroup;
  this.tvbtnEnterOldCompany = tvbtnEnterOldCompany;
  this.tvbtnFinish = tvbtnFinish;
  this.tvbtnForgetPsw = tvbtnForgetPsw;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActLoginNewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated with attach set to false so that inflate returns the layout root for bind; parent
  // still supplies layout params and must be non-null for addView when attachToParent is true.
  View root = inflater.inflate(R.layout.act_login_new, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Any tree holding these thirteen ids can be bound, as long as its root is a LinearLayout for the
 * cast at the end.
 */
@NonNull
public static ActLoginNewBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  // Lookups follow field order, so if ce_pwd and tvbtn_finish are both absent the error names
  // ce_pwd.
  missingId: {
    id = R.id.ce_name;
    EditText ceName = rootView.findViewById(id);
    if (ceName == null) {
      break missingId;
    }

    id = R.id.ce_pwd;
    EditText cePwd = rootView.findViewById(id);
    if (cePwd == null) {
      break missingId;
    }

    id = R.id.left_window;
    TextView leftWindow = rootView.findViewById(id);
    if (leftWindow == null) {
      break missingId;
    }

    id = R.id.right_view;
    // right_view must be an ImageButton or a subclass; a view of another class at this id throws
    // ClassCastException instead of the missing-view error.
    ImageButton rightView = rootView.findViewById(id);
    if (rightView == null) {
      break missingId;
    }

    id = R.id.right_window;
    TextView rightWindow = rootView.findViewById(id);
    if (rightWindow == null) {
      break missingId;
    }

    id = R.id.tb_send_btn;
    TimeButton tbSendBtn = rootView.findViewById(id);
    if (tbSendBtn == null) {
      break missingId;
    }

    id = R.id.title_bar;
    LinearLayout titleBar = rootView.findViewById(id);
    if (titleBar == null) {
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

    id = R.id.tv_title_group;
    LinearLayout tvTitleGroup = rootView.findViewById(id);
    if (tvTitleGroup == null) {
      break missingId;
    }

    id = R.id.tvbtn_enterOldCompany;
    TextView tvbtnEnterOldCompany = rootView.findViewById(id);
    if (tvbtnEnterOldCompany == null) {
      break missingId;
    }

    id = R.id.tvbtn_finish;
    TextView tvbtnFinish = rootView.findViewById(id);
    if (tvbtnFinish == null) {
      break missingId;
    }

    id = R.id.tvbtn_forget_psw;
    TextView tvbtnForgetPsw = rootView.findViewById(id);
    if (tvbtnForgetPsw == null) {
      break missingId;
    }

    // Reached only after all thirteen lookups have succeeded.
    return new ActLoginNewBinding((LinearLayout) rootView, ceName, cePwd, leftWindow, rightView,
        rightWindow, tbSendBtn, titleBar, tvSubmit, tvTitle, tvTitleGroup, tvbtnEnterOldCompany,
        tvbtnFinish, tvbtnForgetPsw);
  }
  // id still holds the id of the lookup that returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
