/*
 * Wraps the activity_add_worker_by_nfc layout and exposes a TextView, a titlebar held as a nested
 * TitlebarBinding, and a plain View found by id view_divider_7. inflate produces the view tree,
 * and bind resolves the three children in order. bind constructs the binding when all of them
 * exist and otherwise throws a NullPointerException with the missing id's resource name.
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

public final class ActivityAddWorkerByNfcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView showText;

  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Typed only as View, so any view class with id view_divider_7 is accepted.
   */
  @NonNull
  public final View viewDivider7;

  private ActivityAddWorkerByNfcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView showText, @NonNull TitlebarBinding titlebar, @NonNull View viewDivider7) {
    this.rootView = rootView;
    this.showText = showText;
    this.titlebar = titlebar;
    this.viewDivider7 = viewDivider7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWorkerByNfcBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the inflated root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWorkerByNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_worker_by_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWorkerByNfcBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.show_text;
      TextView showText = rootView.findViewById(id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Wrapping happens before view_divider_7 is checked, so TitlebarBinding.bind runs even when
      // the divider turns out to be missing.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.view_divider_7;
      View viewDivider7 = rootView.findViewById(id);
      if (viewDivider7 == null) {
        break missingId;
      }

      return new ActivityAddWorkerByNfcBinding((LinearLayout) rootView, showText,
          binding_titlebar, viewDivider7);
    }
    // Only a break reaches this point, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
