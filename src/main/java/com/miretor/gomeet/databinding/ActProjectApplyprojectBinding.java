/*
 * Binds the act_project_applyproject layout to ten typed fields covering a finish ImageButton, a
 * search EditText with two ImageViews, hint and search LinearLayouts, a PullToRefreshListView and
 * three TextViews. Unlike its sibling bindings, it has no nested title bar binding, so every field
 * is a plain widget found directly under the root. Both inflate overloads end in bind, which
 * checks the ten ids in field order and builds the holder only if all resolve. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActProjectApplyprojectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFinish;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchworker;

  @NonNull
  public final LinearLayout linHintNomessage;

  /**
   * A separate container from linHintNomessage, resolved from the lin_search id.
   */
  @NonNull
  public final LinearLayout linSearch;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TextView tvNosignworker;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from the tvbtn_seachcancle id; the field name mirrors that id exactly.
   */
  @NonNull
  public final TextView tvbtnSeachcancle;

  private ActProjectApplyprojectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFinish, @NonNull EditText etNameSerach, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchworker, @NonNull LinearLayout linHintNomessage,
      @NonNull LinearLayout linSearch, @NonNull PullToRefreshListView lvListview,
      @NonNull TextView tvNosignworker, @NonNull TextView tvTitle,
      @NonNull TextView tvbtnSeachcancle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etNameSerach = etNameSerach;
    this.ivSearch = ivSearch;
    this.ivSearchworker = ivSearchworker;
    this.linHintNomessage = linHintNomessage;
    this.linSearch = linSearch;
    this.lvListview = lvListview;
    this.tvNosignworker = tvNosignworker;
    this.tvTitle = tvTitle;
    this.tvbtnSeachcancle = tvbtnSeachcancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProjectApplyprojectBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProjectApplyprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; addView below
    // attaches only when the caller asks.
    View root = inflater.inflate(R.layout.act_project_applyproject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProjectApplyprojectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_finish;
      // Checks run in declaration order and stop at the first failure: with both iv_search and
      // tv_title absent, id is still R.id.iv_search at the break and the message names iv_search.
      ImageButton btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.iv_search;
      // Both ImageViews are required, and each is resolved from its own id, iv_search and
      // iv_searchworker.
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_searchworker;
      ImageView ivSearchworker = rootView.findViewById(id);
      if (ivSearchworker == null) {
        break missingId;
      }

      id = R.id.lin_hint_nomessage;
      LinearLayout linHintNomessage = rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }

      id = R.id.lin_search;
      LinearLayout linSearch = rootView.findViewById(id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      // findViewById walks the whole subtree, so the list need not be a direct child of the root.
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.tv_nosignworker;
      TextView tvNosignworker = rootView.findViewById(id);
      if (tvNosignworker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvbtn_seachcancle;
      TextView tvbtnSeachcancle = rootView.findViewById(id);
      if (tvbtnSeachcancle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise bind throws ClassCastException
      // after every lookup has already succeeded.
      return new ActProjectApplyprojectBinding((LinearLayout) rootView, btnFinish, etNameSerach,
          ivSearch, ivSearchworker, linHintNomessage, linSearch, lvListview, tvNosignworker, tvTitle,
          tvbtnSeachcancle);
    }
    // Only a break reaches this line, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.miretor.gomeet:id/tvbtn_seachcancle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
