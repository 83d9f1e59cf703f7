/*
 * Gives typed access to the tab_content layout, a LinearLayout root with one image view and one
 * text view. inflate builds the tree and then calls bind. bind looks up the image first and then
 * the text, throwing on whichever is missing first, so both fields of a returned instance are set.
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

public final class TabContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabImageview;

  @NonNull
  public final TextView tabTextview;

  private TabContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabImageview,
      @NonNull TextView tabTextview) {
    this.rootView = rootView;
    this.tabImageview = tabImageview;
    this.tabTextview = tabTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabContentBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's layout parameters are not resolved and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both views are missing, only tab_imageview is reported, because the break happens before
    // tab_textview is searched.
    missingId: {
      id = R.id.tab_imageview;
      ImageView tabImageview = rootView.findViewById(id);
      if (tabImageview == null) {
        break missingId;
      }

      id = R.id.tab_textview;
      TextView tabTextview = rootView.findViewById(id);
      if (tabTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TabContentBinding((LinearLayout) rootView, tabImageview, tabTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
