/*
 * Binds the act_device_bind layout: an ImageView, a LinearLayout, a ListView and an included title
 * bar. inflate creates the tree and calls bind. bind requires all four views and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActDeviceBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout linDevicehelp;

  @NonNull
  public final ListView lvListview;

  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  /**
   * Private; instances come only from bind once all four views are found.
   */
  private ActDeviceBindBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull LinearLayout linDevicehelp, @NonNull ListView lvListview,
      @NonNull TitlebarByBtntextviewBinding titlebar) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.linDevicehelp = linDevicehelp;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a true attachToParent adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_device_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceBindBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // Lookups run iv_add, lin_devicehelp, lv_listview, then titlebar; a missing lv_listview, for
    // example, leaves id at R.id.lv_listview and skips the title bar check.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.lin_devicehelp;
      LinearLayout linDevicehelp = rootView.findViewById(id);
      if (linDevicehelp == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      ListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is the last lookup, so its binding is built only after the other three views
      // are known to exist.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      // Needs a LinearLayout root; another root type throws ClassCastException on the cast.
      return new ActDeviceBindBinding((LinearLayout) rootView, ivAdd, linDevicehelp, lvListview,
          binding_titlebar);
    }
    // Break path only: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
