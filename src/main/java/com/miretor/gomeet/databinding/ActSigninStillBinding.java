/*
 * Keeps typed references to the act_signin_still layout: a checkbox, an approval row, a
 * pull-to-refresh list, two text views and a title bar binding. inflate builds the view tree and
 * passes its root to bind, which fills every field in one pass. bind checks the children in a
 * fixed order and throws on the first one it cannot find. One field is the root view itself, so it
 * needs no lookup.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActSigninStillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSignInStill;

  @NonNull
  public final LinearLayout llSignInStillApproval;

  /**
   * This is the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout llSignInStillParent;

  /**
   * The list type is the pull-to-refresh list view from the com.handmark library, not a plain
   * ListView.
   */
  @NonNull
  public final PullToRefreshListView lvSignInStillListStill;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvSignInStillCancel;

  @NonNull
  public final TextView tvSignInStillPass;

  private ActSigninStillBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSignInStill,
      @NonNull LinearLayout llSignInStillApproval, @NonNull LinearLayout llSignInStillParent,
      @NonNull PullToRefreshListView lvSignInStillListStill, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvSignInStillCancel, @NonNull TextView tvSignInStillPass) {
    this.rootView = rootView;
    this.cbSignInStill = cbSignInStill;
    this.llSignInStillApproval = llSignInStillApproval;
    this.llSignInStillParent = llSignInStillParent;
    this.lvSignInStillListStill = lvSignInStillListStill;
    this.titlebar = titlebar;
    this.tvSignInStillCancel = tvSignInStillCancel;
    this.tvSignInStillPass = tvSignInStillPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSigninStillBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSigninStillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself. A caller that asks to
    // attach must supply a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.act_signin_still, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSigninStillBinding bind(@NonNull View rootView) {
    int id;
    // The ID looked up last stays in id, so the code after this block can report which view was
    // absent.
    missingId: {
      id = R.id.cb_sign_in_still;
      CheckBox cbSignInStill = rootView.findViewById(id);
      if (cbSignInStill == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_still_approval;
      LinearLayout llSignInStillApproval = rootView.findViewById(id);
      if (llSignInStillApproval == null) {
        break missingId;
      }

      // There is no null check here, because the root cannot be null. The cast fails with
      // ClassCastException when the root is some other type.
      LinearLayout llSignInStillParent = (LinearLayout) rootView;

      id = R.id.lv_sign_in_still_list_still;
      PullToRefreshListView lvSignInStillListStill = rootView.findViewById(id);
      if (lvSignInStillListStill == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Builds the nested title bar binding from the included view found just above.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_sign_in_still_cancel;
      TextView tvSignInStillCancel = rootView.findViewById(id);
      if (tvSignInStillCancel == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_still_pass;
      TextView tvSignInStillPass = rootView.findViewById(id);
      if (tvSignInStillPass == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as llSignInStillParent.
      return new ActSigninStillBinding((LinearLayout) rootView, cbSignInStill, llSignInStillApproval,
          llSignInStillParent, lvSignInStillListStill, binding_titlebar, tvSignInStillCancel,
          tvSignInStillPass);
    }
    // For example, if cb_sign_in_still and ll_sign_in_still_approval exist but the pull-to-refresh
    // list is missing, the message names lv_sign_in_still_list_still.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
