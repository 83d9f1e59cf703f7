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

public final class ActOpenAuthProjectsBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout linSearch;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvbtnSeachcancle;

  /**
   * The constructor only copies references; all null checks happen in bind before it is called.
   */
  private ActOpenAuthProjectsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFinish, @NonNull EditText etNameSerach, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchworker, @NonNull LinearLayout linHintNomessage,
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
  public static ActOpenAuthProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOpenAuthProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the inflated root that bind expects, while
    // a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.act_open_auth_projects, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOpenAuthProjectsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The nine lookups run in this order, so if iv_search and tv_title are both missing, the break
    // comes at iv_search and only that id is reported.
    missingId: {
      id = R.id.btn_finish;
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
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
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

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new ActOpenAuthProjectsBinding((LinearLayout) rootView, btnFinish, etNameSerach,
          ivSearch, ivSearchworker, linHintNomessage, linSearch, lvListview, tvTitle,
          tvbtnSeachcancle);
    }
    // id holds the value set just before the failed lookup, so its resource name identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
