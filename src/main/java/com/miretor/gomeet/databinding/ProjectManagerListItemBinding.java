/*
 * Binds the project_manager_list_item layout to typed fields: two ImageViews, two TextViews and
 * the root LinearLayout, which is exposed both through getRoot and as the item field. inflate
 * creates the root from that layout and passes it to bind. bind first casts the root, then finds
 * each child by id. It builds the binding only when all four are found, and otherwise throws a
 * NullPointerException that names the missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ProjectManagerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView, not a separate child; bind fills it from the root without an id lookup.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView managerImage;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final TextView managerType;

  @NonNull
  public final ImageView status;

  private ProjectManagerListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull ImageView managerImage, @NonNull TextView managerName,
      @NonNull TextView managerType, @NonNull ImageView status) {
    this.rootView = rootView;
    this.item = item;
    this.managerImage = managerImage;
    this.managerName = managerName;
    this.managerType = managerType;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectManagerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectManagerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_manager_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectManagerListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before id is ever assigned; every break below follows an assignment,
      // which keeps id definitely assigned on the error path.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.managerImage;
      ImageView managerImage = (ImageView) rootView.findViewById(id);
      if (managerImage == null) {
        break missingId;
      }

      id = R.id.managerName;
      TextView managerName = (TextView) rootView.findViewById(id);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.managerType;
      TextView managerType = (TextView) rootView.findViewById(id);
      if (managerType == null) {
        break missingId;
      }

      // status is checked last, so it is reported only when the other three children were all
      // found.
      id = R.id.status;
      ImageView status = (ImageView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      return new ProjectManagerListItemBinding((LinearLayout) rootView, item, managerImage,
          managerName, managerType, status);
    }
    // id is the failed lookup's id, for example com.miretor.gomeet:id/status when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
