/*
 * Gives typed access to the list_item_workerotherinfo row, a nested LinearLayout and three
 * TextViews under a LinearLayout root. Callers get an instance only through inflate or bind. Both
 * inflate overloads create the view tree and pass it to bind, which resolves the four children in
 * declaration order. The fields are final, so one instance stays tied to one inflated row.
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

public final class ListItemWorkerotherinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the lin_parent id through findViewById, which searches the root and its descendants,
   * so this is the first view in that tree carrying the id.
   */
  @NonNull
  public final LinearLayout linParent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNamecount;

  @NonNull
  public final TextView tvTitle;

  private ListItemWorkerotherinfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linParent, @NonNull TextView tvName, @NonNull TextView tvNamecount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linParent = linParent;
    this.tvName = tvName;
    this.tvNamecount = tvNamecount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWorkerotherinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWorkerotherinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_workerotherinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWorkerotherinfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs. Any null lookup breaks straight to the error path
    // below, and only a run that passes all four checks reaches the return.
    missingId: {
      id = R.id.lin_parent;
      LinearLayout linParent = rootView.findViewById(id);
      if (linParent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_namecount;
      TextView tvNamecount = rootView.findViewById(id);
      if (tvNamecount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemWorkerotherinfoBinding((LinearLayout) rootView, linParent, tvName,
          tvNamecount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
