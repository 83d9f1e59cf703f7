/*
 * Binds a bottom popup layout made of a title TextView, a cancel Button and a LinearLayout
 * container, all under a LinearLayout root. The static inflate methods create the views and call
 * bind, which resolves the three children by ID in turn. Callers place option views into
 * layoutPopupAdd and use btnCancel and tvPopupTitle directly.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class BasetoolsPopupBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout layoutPopupAdd;

  @NonNull
  public final TextView tvPopupTitle;

  private BasetoolsPopupBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout layoutPopupAdd, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.layoutPopupAdd = layoutPopupAdd;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasetoolsPopupBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasetoolsPopupBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.basetools_popup_bottom, parent, false);
    // Attaching is a separate step so that parent may be null when attachToParent is false. When
    // attachToParent is true, a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasetoolsPopupBottomBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order; the first null breaks out of the block, so at most one
    // missing ID is ever reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layout_popup_add;
      // This container is a child found by ID, separate from rootView, even though both are
      // LinearLayouts.
      LinearLayout layoutPopupAdd = rootView.findViewById(id);
      if (layoutPopupAdd == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = rootView.findViewById(id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      return new BasetoolsPopupBottomBinding((LinearLayout) rootView, btnCancel, layoutPopupAdd,
          tvPopupTitle);
    }
    // The thrown message combines the fixed prefix with the resource name of the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
