/*
 * Binds the act_login6 layout: it inflates the layout or wraps an existing view, finds a return
 * button and two text views by id, and stores them with the LinearLayout root. Both inflate
 * overloads end in bind, which throws a NullPointerException naming the first id it cannot find.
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

public final class ActLogin6Binding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageButton btnReturn;

/**
 * Held as TextView, so any TextView subclass with id et_identify_text binds.
 */
@NonNull
public final TextView etIdentifyText;

@NonNull
public final TextView tvTitle;

private ActLogin6Binding(@NonNull LinearLayout rootView, @NonNull ImageButton btnReturn,
    @NonNull TextView etIdentifyText, @NonNull TextView tvTitle) {
  this.rootView = rootView;
  this.btnReturn = btnReturn;
  this.etIdentifyText = etIdentifyText;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActLogin6Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActLogin6Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated unattached so that bind receives the layout root rather than parent; a true
  // attachToParent then needs a non-null parent for addView.
  View root = inflater.inflate(R.layout.act_login6, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActLogin6Binding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  // Lookups run in the order btn_return, et_identify_text, tv_title, so if only tv_title is absent
  // the message names tv_title.
  missingId: {
    id = R.id.btn_return;
    ImageButton btnReturn = rootView.findViewById(id);
    if (btnReturn == null) {
      break missingId;
    }

    id = R.id.et_identify_text;
    TextView etIdentifyText = rootView.findViewById(id);
    if (etIdentifyText == null) {
      break missingId;
    }

    id = R.id.tv_title;
    TextView tvTitle = rootView.findViewById(id);
    if (tvTitle == null) {
      break missingId;
    }

    return new ActLogin6Binding((LinearLayout) rootView, btnReturn, etIdentifyText, tvTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
