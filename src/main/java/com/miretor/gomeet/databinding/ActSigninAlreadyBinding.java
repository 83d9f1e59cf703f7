/*
 * Keeps typed references to the views of the act_signin_already layout: two list views, a radio
 * group with two radio buttons, a hint text and a nested title bar binding. inflate turns the
 * layout into a view tree and hands its root to bind. bind can also be called on its own with a
 * root that is already inflated. bind looks up every required child in a fixed order and returns
 * only when all are present. Otherwise it throws a NullPointerException that names the first
 * missing ID.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Instances come only from bind, because the constructor is private, so every field of an instance
 * refers to a view that was found.
 */
public final class ActSigninAlreadyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvMyProjectAccept;

  @NonNull
  public final ListView lvMyProjectWait;

  @NonNull
  public final RadioButton rbtnMyProjectLeft;

  @NonNull
  public final RadioButton rbtnMyProjectRight;

  @NonNull
  public final RadioGroup rgMyProjectTop;

  /**
   * Holds the binding built over the view with ID titlebar, not that raw view.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvMyProjectHint;

  private ActSigninAlreadyBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvMyProjectAccept, @NonNull ListView lvMyProjectWait,
      @NonNull RadioButton rbtnMyProjectLeft, @NonNull RadioButton rbtnMyProjectRight,
      @NonNull RadioGroup rgMyProjectTop, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvMyProjectHint) {
    this.rootView = rootView;
    this.lvMyProjectAccept = lvMyProjectAccept;
    this.lvMyProjectWait = lvMyProjectWait;
    this.rbtnMyProjectLeft = rbtnMyProjectLeft;
    this.rbtnMyProjectRight = rbtnMyProjectRight;
    this.rgMyProjectTop = rgMyProjectTop;
    this.titlebar = titlebar;
    this.tvMyProjectHint = tvMyProjectHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSigninAlreadyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSigninAlreadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. parent still supplies layout params. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.act_signin_already, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSigninAlreadyBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last ID looked up, which is the missing one.
    int id;
    // Each break leaves this labeled block early and falls through to the error path below it.
    missingId: {
      id = R.id.lv_my_project_accept;
      ListView lvMyProjectAccept = rootView.findViewById(id);
      if (lvMyProjectAccept == null) {
        break missingId;
      }

      id = R.id.lv_my_project_wait;
      ListView lvMyProjectWait = rootView.findViewById(id);
      if (lvMyProjectWait == null) {
        break missingId;
      }

      id = R.id.rbtn_my_project_left;
      RadioButton rbtnMyProjectLeft = rootView.findViewById(id);
      if (rbtnMyProjectLeft == null) {
        break missingId;
      }

      id = R.id.rbtn_my_project_right;
      RadioButton rbtnMyProjectRight = rootView.findViewById(id);
      if (rbtnMyProjectRight == null) {
        break missingId;
      }

      id = R.id.rg_my_project_top;
      RadioGroup rgMyProjectTop = rootView.findViewById(id);
      if (rgMyProjectTop == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Wraps the included title bar view in its own binding. Any exception from
      // TitlebarBinding.bind propagates out of this method.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_my_project_hint;
      TextView tvMyProjectHint = rootView.findViewById(id);
      if (tvMyProjectHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActSigninAlreadyBinding((LinearLayout) rootView, lvMyProjectAccept, lvMyProjectWait,
          rbtnMyProjectLeft, rbtnMyProjectRight, rgMyProjectTop, binding_titlebar, tvMyProjectHint);
    }
    // For example, if lv_my_project_accept is found but lv_my_project_wait is not, id equals
    // R.id.lv_my_project_wait. The message then ends with a name of the form
    // package:id/lv_my_project_wait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
