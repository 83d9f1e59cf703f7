/*
 * Binds a popup option layout that holds one Button under a LinearLayout root. inflate creates the
 * tree and calls bind, which checks that the button exists and then wraps both views. Each option
 * row gets its own binding, so btnPopupOption always belongs to one root.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class BasetoolsPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPopupOption;

  private BasetoolsPopupItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPopupOption) {
    this.rootView = rootView;
    this.btnPopupOption = btnPopupOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasetoolsPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasetoolsPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.basetools_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasetoolsPopupItemBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always reports btn_popup_option as the missing ID.
    missingId: {
      id = R.id.btn_popup_option;
      Button btnPopupOption = rootView.findViewById(id);
      if (btnPopupOption == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BasetoolsPopupItemBinding((LinearLayout) rootView, btnPopupOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
