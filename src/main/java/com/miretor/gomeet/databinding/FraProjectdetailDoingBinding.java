/*
 * Binds the fra_projectdetail_doing layout to a LinearLayout root plus four required children: a
 * text field, an image, a hint container and a PullToRefreshListView from the handmark
 * pull-to-refresh library. inflate builds a detached tree, adds it to parent when asked, then
 * calls bind. bind looks up each id in order, throws naming the first absent one, and otherwise
 * constructs the holder.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class FraProjectdetailDoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final ImageView ivSearchworker;

  @NonNull
  public final LinearLayout linHintNomessage;

  /**
   * Class from the pull-to-refresh library; the layout must declare this type under lv_listview,
   * or the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView lvListview;

  private FraProjectdetailDoingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNameSerach, @NonNull ImageView ivSearchworker,
      @NonNull LinearLayout linHintNomessage, @NonNull PullToRefreshListView lvListview) {
    this.rootView = rootView;
    this.etNameSerach = etNameSerach;
    this.ivSearchworker = ivSearchworker;
    this.linHintNomessage = linHintNomessage;
    this.lvListview = lvListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraProjectdetailDoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraProjectdetailDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, when requested, happens through addView below
    // so the tree given to bind is the layout's own root.
    View root = inflater.inflate(R.layout.fra_projectdetail_doing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraProjectdetailDoingBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in field order, so et_name_serach is the one reported when several views
      // are absent.
      id = R.id.et_name_serach;
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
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

      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      // The root cast happens last, after all four lookups succeed.
      return new FraProjectdetailDoingBinding((LinearLayout) rootView, etNameSerach, ivSearchworker,
          linHintNomessage, lvListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
