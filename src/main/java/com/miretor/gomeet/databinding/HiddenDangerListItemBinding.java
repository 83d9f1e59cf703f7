/*
 * Binds hidden_danger_list_item, whose root is a SwipeMenuLayout from the swipemenulib library, to
 * six TextView fields. inflate produces the view tree and bind resolves the children by ID. Both
 * paths end in either a fully populated holder or a NullPointerException naming the first ID not
 * found. getRoot returns the swipe layout typed as SwipeMenuLayout, so callers can reach its own
 * methods without a cast.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.miretor.gomeet.R;

public final class HiddenDangerListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView riskDesc;

  @NonNull
  public final TextView riskPositionValue;

  @NonNull
  public final TextView riskStatus;

  @NonNull
  public final TextView uploadUserName;

  private HiddenDangerListItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull TextView createTime, @NonNull TextView delete, @NonNull TextView riskDesc,
      @NonNull TextView riskPositionValue, @NonNull TextView riskStatus,
      @NonNull TextView uploadUserName) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.delete = delete;
    this.riskDesc = riskDesc;
    this.riskPositionValue = riskPositionValue;
    this.riskStatus = riskStatus;
    this.uploadUserName = uploadUserName;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenDangerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenDangerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so passing attachToParent as true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.hidden_danger_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenDangerListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_time;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      // Here delete is looked up as a TextView. findViewById casts to the declared type, so the
      // view under this ID in this layout must be a TextView or the assignment throws
      // ClassCastException.
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.risk_desc;
      TextView riskDesc = rootView.findViewById(id);
      if (riskDesc == null) {
        break missingId;
      }

      id = R.id.risk_position_value;
      TextView riskPositionValue = rootView.findViewById(id);
      if (riskPositionValue == null) {
        break missingId;
      }

      id = R.id.risk_status;
      TextView riskStatus = rootView.findViewById(id);
      if (riskStatus == null) {
        break missingId;
      }

      id = R.id.upload_user_name;
      TextView uploadUserName = rootView.findViewById(id);
      if (uploadUserName == null) {
        break missingId;
      }

      // The SwipeMenuLayout cast is the only check on the root's type. No child field refers to
      // the root here.
      return new HiddenDangerListItemBinding((SwipeMenuLayout) rootView, createTime, delete,
          riskDesc, riskPositionValue, riskStatus, uploadUserName);
    }
    // Reached only through a break, with id holding the first missing ID in the order the lookups
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
