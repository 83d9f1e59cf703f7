/*
 * Binds the act_wages_add_put_type layout: a LinearLayout root with an included title bar and
 * three TextViews. Both inflate overloads produce a view tree whose root goes to bind. bind finds
 * each child by ID, wraps the title bar in a TitlebarBinding, and calls the private constructor
 * only once all four lookups succeed.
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

public final class ActWagesAddPutTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAllowBybill;

  @NonNull
  public final TextView tvAllowBybillAddandput;

  @NonNull
  public final TextView tvAllowLife;

  /**
   * The three TextView parameters share a type, so their order must match the call in bind. A swap
   * would still compile and bind the wrong views.
   */
  private ActWagesAddPutTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvAllowBybill,
      @NonNull TextView tvAllowBybillAddandput, @NonNull TextView tvAllowLife) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.tvAllowBybill = tvAllowBybill;
    this.tvAllowBybillAddandput = tvAllowBybillAddandput;
    this.tvAllowLife = tvAllowLife;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesAddPutTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWagesAddPutTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_wages_add_put_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesAddPutTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is titlebar, tv_allow_bybill, tv_allow_bybill_addandput, tv_allow_life. The
    // first null breaks out with that ID kept in the id variable. For example, a missing
    // tv_allow_bybill_addandput means tv_allow_life is never searched.
    missingId: {
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_allow_bybill;
      TextView tvAllowBybill = rootView.findViewById(id);
      if (tvAllowBybill == null) {
        break missingId;
      }

      id = R.id.tv_allow_bybill_addandput;
      TextView tvAllowBybillAddandput = rootView.findViewById(id);
      if (tvAllowBybillAddandput == null) {
        break missingId;
      }

      id = R.id.tv_allow_life;
      TextView tvAllowLife = rootView.findViewById(id);
      if (tvAllowLife == null) {
        break missingId;
      }

      return new ActWagesAddPutTypeBinding((LinearLayout) rootView, binding_titlebar, tvAllowBybill,
          tvAllowBybillAddandput, tvAllowLife);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
