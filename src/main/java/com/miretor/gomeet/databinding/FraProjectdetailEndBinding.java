/*
 * Binds the fra_projectdetail_end layout with the same four child ids and types as
 * FraProjectdetailDoingBinding, but against its own layout resource, so the two classes are not
 * interchangeable even though their fields match. inflate creates the detached tree and defers to
 * bind. bind resolves the ids in order, throws naming the first absent one, and casts the root to
 * LinearLayout only when all are present.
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

/**
 * Fields are public and final, set once by the private constructor; only bind creates instances.
 */
public final class FraProjectdetailEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final ImageView ivSearchworker;

  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  private FraProjectdetailEndBinding(@NonNull LinearLayout rootView, @NonNull EditText etNameSerach,
      @NonNull ImageView ivSearchworker, @NonNull LinearLayout linHintNomessage,
      @NonNull PullToRefreshListView lvListview) {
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
  public static FraProjectdetailEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraProjectdetailEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_projectdetail_end, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraProjectdetailEndBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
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

      // A plain ListView under lv_listview would throw ClassCastException here, because this typed
      // lookup expects a PullToRefreshListView.
      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      return new FraProjectdetailEndBinding((LinearLayout) rootView, etNameSerach, ivSearchworker,
          linHintNomessage, lvListview);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
