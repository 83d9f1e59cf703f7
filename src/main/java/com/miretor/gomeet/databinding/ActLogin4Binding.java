/*
 * Binds the act_login4 layout: it inflates the layout or wraps an already inflated view, looks up
 * a return button and two text views by id, and keeps them with the LinearLayout root in final
 * fields. Both inflate overloads end in bind, which throws a NullPointerException naming the first
 * missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActLogin4Binding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageButton btnReturn;

@NonNull
public final TextView tvTextSuccess;

@NonNull
public final TextView tvTitle;

private ActLogin4Binding(@NonNull LinearLayout rootView, @NonNull ImageButton btnReturn,
    @NonNull TextView tvTextSuccess, @NonNull TextView tvTitle) {
  this.rootView = rootView;
  this.btnReturn = btnReturn;
  this.tvTextSuccess = tvTextSuccess;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActLogin4Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * A true attachToParent needs a non-null parent; the layout is inflated unattached so inflate
 * returns its own root for bind, and it is then added to parent explicitly.
 */
@NonNull
public static ActLogin4Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.act_login4, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActLogin4Binding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  // The order is btn_return, tv_text_success, tv_title, so if the first two are both absent the
  // message names btn_return.
  missingId: {
    id = R.id.btn_return;
    ImageButton btnReturn = rootView.findViewById(id);
    if (btnReturn == null) {
      break missingId;
    }

    id = R.id.tv_text_success;
    TextView tvTextSuccess = rootView.findViewById(id);
    if (tvTextSuccess == null) {
      break missingId;
    }

    id = R.id.tv_title;
    TextView tvTitle = rootView.findViewById(id);
    if (tvTitle == null) {
      break missingId;
    }

    // Throws ClassCastException if the root of the bound tree is not a LinearLayout.
    return new ActLogin4Binding((LinearLayout) rootView, btnReturn, tvTextSuccess, tvTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
