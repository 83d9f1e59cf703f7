/*
 * Binds the three TextViews of the dailog_set_password layout, whose root is a LinearLayout. Both
 * inflate overloads funnel into bind. bind finds ib_new_worker, ib_recruit_worker and
 * ib_replace_register in that order and builds the holder only when all three exist. Otherwise it
 * throws a NullPointerException naming the first id not found.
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

public final class DailogSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ibNewWorker;

  @NonNull
  public final TextView ibRecruitWorker;

  @NonNull
  public final TextView ibReplaceRegister;

  private DailogSetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView ibNewWorker,
      @NonNull TextView ibRecruitWorker, @NonNull TextView ibReplaceRegister) {
    this.rootView = rootView;
    this.ibNewWorker = ibNewWorker;
    this.ibRecruitWorker = ibRecruitWorker;
    this.ibReplaceRegister = ibReplaceRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root view, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so attaching depends only on the addView below. That call
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dailog_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogSetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ib_new_worker;
      TextView ibNewWorker = rootView.findViewById(R.id.ib_new_worker);
      if (ibNewWorker == null) {
        break missingId;
      }

      id = R.id.ib_recruit_worker;
      TextView ibRecruitWorker = rootView.findViewById(R.id.ib_recruit_worker);
      if (ibRecruitWorker == null) {
        break missingId;
      }

      id = R.id.ib_replace_register;
      TextView ibReplaceRegister = rootView.findViewById(R.id.ib_replace_register);
      if (ibReplaceRegister == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one; the three
      // TextViews are stored in their lookup order.
      return new DailogSetPasswordBinding((LinearLayout) rootView, ibNewWorker, ibRecruitWorker,
          ibReplaceRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
