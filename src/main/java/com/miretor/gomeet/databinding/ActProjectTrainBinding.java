/*
 * Binds the act_project_train layout, which holds a search row (edit text, two search icons,
 * cancel text, search container), a title with a finish button, a pull-to-refresh list and an
 * included empty-state block. bind looks up all nine views in a fixed order, wrapping the
 * empty-state root in LayoutNoMessageDefaultBinding, and builds the holder only once every lookup
 * has succeeded. The first missing view in that order ends binding with a NullPointerException
 * naming its id.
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

public final class ActProjectTrainBinding implements ViewBinding {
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

  /**
   * A nested binding rather than a view; its own fields give access to the views inside the
   * included empty-state layout.
   */
  @NonNull
  public final LayoutNoMessageDefaultBinding linHintNomessage;

  @NonNull
  public final LinearLayout linSearch;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvbtnSeachcancle;

  private ActProjectTrainBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFinish,
      @NonNull EditText etNameSerach, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchworker,
      @NonNull LayoutNoMessageDefaultBinding linHintNomessage,
      @NonNull LinearLayout linSearch, @NonNull PullToRefreshListView lvListview,
      @NonNull TextView tvTitle, @NonNull TextView tvbtnSeachcancle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etNameSerach = etNameSerach;
    this.ivSearch = ivSearch;
    this.ivSearchworker = ivSearchworker;
    this.linHintNomessage = linHintNomessage;
    this.linSearch = linSearch;
    this.lvListview = lvListview;
    this.tvTitle = tvTitle;
    this.tvbtnSeachcancle = tvbtnSeachcancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProjectTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProjectTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the possibly null parent but never attaches; attaching is left to the
    // explicit addView so the value passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.act_project_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProjectTrainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_finish;
      ImageButton btnFinish = (ImageButton) rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_name_serach;
      EditText etNameSerach = (EditText) rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_searchworker;
      ImageView ivSearchworker = (ImageView) rootView.findViewById(id);
      if (ivSearchworker == null) {
        break missingId;
      }

      id = R.id.lin_hint_nomessage;
      // Looked up as a plain View since only the include's root is needed to build the nested
      // binding.
      View linHintNomessage = rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }
      // Built before the remaining lookups run; if a later view is missing, this nested binding is
      // simply dropped along with the others.
      LayoutNoMessageDefaultBinding binding_linHintNomessage = LayoutNoMessageDefaultBinding.bind(linHintNomessage);

      id = R.id.lin_search;
      LinearLayout linSearch = (LinearLayout) rootView.findViewById(id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      // PullToRefreshListView comes from the handmark pulltorefresh library; the cast fails with
      // ClassCastException if the layout places a different view type under this id.
      PullToRefreshListView lvListview = (PullToRefreshListView) rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvbtn_seachcancle;
      TextView tvbtnSeachcancle = (TextView) rootView.findViewById(id);
      if (tvbtnSeachcancle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order; the root
      // cast throws if the layout's root is not a LinearLayout.
      return new ActProjectTrainBinding((LinearLayout) rootView, btnFinish, etNameSerach, ivSearch,
          ivSearchworker, binding_linHintNomessage, linSearch, lvListview, tvTitle,
          tvbtnSeachcancle);
    }
    // Because checks run in a fixed order, only one id is ever named; for example, with both
    // iv_search and tv_title absent, the message names iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
