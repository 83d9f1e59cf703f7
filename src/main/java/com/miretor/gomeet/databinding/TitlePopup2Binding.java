/*
 * Binds the title_popup2 layout, a LinearLayout root holding one ListView with id title_list. It
 * has the same shape as TitlePopupBinding but inflates a different layout resource, so the two
 * bindings are not interchangeable even though both expose titleList.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * 弹出框
 * 
 */
public final class TitlePopup2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView titleList;

  private TitlePopup2Binding(@NonNull LinearLayout rootView, @NonNull ListView titleList) {
    this.rootView = rootView;
    this.titleList = titleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlePopup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlePopup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflater call and handled by addView instead, so a
    // true flag with a null parent throws.
    View root = inflater.inflate(R.layout.title_popup2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlePopup2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_list;
      ListView titleList = (ListView) rootView.findViewById(id);
      if (titleList == null) {
        break missingId;
      }

      // The cast happens after the lookup succeeds, so a root of another type fails here with
      // ClassCastException rather than with the missing-id exception.
      return new TitlePopup2Binding((LinearLayout) rootView, titleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
