/*
 * Binds person_permissions_item, whose LinearLayout root is also exposed as itemLinearlayout, to
 * its single TextView child. inflate delegates to bind, and bind has exactly one id lookup that
 * must succeed.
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

public final class PersonPermissionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLinearlayout;

  @NonNull
  public final TextView itemTextView;

  private PersonPermissionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLinearlayout, @NonNull TextView itemTextView) {
    this.rootView = rootView;
    this.itemLinearlayout = itemLinearlayout;
    this.itemTextView = itemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonPermissionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonPermissionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call; the inflater never attaches on its own here.
    View root = inflater.inflate(R.layout.person_permissions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonPermissionsItemBinding bind(@NonNull View rootView) {
    // This cast sits outside the labeled block and runs before the lookup, so a root that is not a
    // LinearLayout fails with ClassCastException before any missing-view check.
    LinearLayout itemLinearlayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // This is the only lookup, so it is the only id the thrown message can ever name.
      id = R.id.item_textView;
      TextView itemTextView = rootView.findViewById(id);
      if (itemTextView == null) {
        break missingId;
      }

      return new PersonPermissionsItemBinding((LinearLayout) rootView, itemLinearlayout,
          itemTextView);
    }
    // This is reached only through the break above, so id is always item_textView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
