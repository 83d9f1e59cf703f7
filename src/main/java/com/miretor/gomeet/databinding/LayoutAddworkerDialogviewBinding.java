/*
 * Wraps a LinearLayout-rooted layout and exposes a CheckBox, check, plus two TextViews, tvContent
 * and tvTitle. Both inflate overloads feed the inflated root into bind, which looks up the three
 * views in a fixed order. bind returns a binding only when all three are found.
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

public final class LayoutAddworkerDialogviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutAddworkerDialogviewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox check, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.check = check;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddworkerDialogviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddworkerDialogviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. It is attached below only if attachToParent is
    // true, and it must then be non-null.
    View root = inflater.inflate(R.layout.layout_addworker_dialogview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddworkerDialogviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order check, tv_content, tv_title, and the first null breaks out of the
    // block.
    missingId: {
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      // For example, if check is found but tv_content is not, id still holds tv_content and the
      // error names it, without trying tv_title.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutAddworkerDialogviewBinding((LinearLayout) rootView, check, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName reports the id as its package, type and entry name, so the message
    // identifies the exact resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
