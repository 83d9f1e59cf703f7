/*
 * Binds a list row whose LinearLayout root holds a CheckBox and three TextViews, exposing them as
 * final fields resolved once. Both inflate methods funnel into bind. bind either returns a
 * complete binding or throws naming the first ID it could not find, so no field of a returned
 * binding is null.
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

import com.miretor.gomeet.R;

public final class ListAttendsubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final TextView tvIssub;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProname;

  private ListAttendsubItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbItem,
      @NonNull TextView tvIssub, @NonNull TextView tvName, @NonNull TextView tvProname) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.tvIssub = tvIssub;
    this.tvName = tvName;
    this.tvProname = tvProname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAttendsubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching; the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAttendsubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false on purpose, so attaching is left to addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.list_attendsub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAttendsubItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cb_item, tv_issub, tv_name, tv_proname; the first one absent ends the block
    // with id still set to it.
    missingId: {
      id = R.id.cb_item;
      CheckBox cbItem = rootView.findViewById(id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.tv_issub;
      TextView tvIssub = rootView.findViewById(id);
      if (tvIssub == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_proname;
      TextView tvProname = rootView.findViewById(id);
      if (tvProname == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type raises
      // ClassCastException here, even after all four lookups succeed.
      return new ListAttendsubItemBinding((LinearLayout) rootView, cbItem, tvIssub, tvName,
          tvProname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
