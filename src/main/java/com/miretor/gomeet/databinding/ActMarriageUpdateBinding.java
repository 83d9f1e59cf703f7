/*
 * Binds the act_marriage_update layout: it finds a ListView and an included title bar by id, wraps
 * the title bar in its own TitlebarBinding, and keeps both with the LinearLayout root. Both
 * inflate overloads end in bind, which throws a NullPointerException naming the first missing id.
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

public final class ActMarriageUpdateBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ListView lvListview;

/**
 * A nested binding rather than a view, so the included title bar's own views are reached through
 * it.
 */
@NonNull
public final TitlebarBinding titlebar;

private ActMarriageUpdateBinding(@NonNull LinearLayout rootView, @NonNull ListView lvListview,
    @NonNull TitlebarBinding titlebar) {
  this.rootView = rootView;
  this.lvListview = lvListview;
  this.titlebar = titlebar;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActMarriageUpdateBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActMarriageUpdateBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent supplies layout params only; a true attachToParent requires a non-null parent.
  View root = inflater.inflate(R.layout.act_marriage_update, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActMarriageUpdateBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.lv_listview;
    ListView lvListview = rootView.findViewById(id);
    if (lvListview == null) {
      break missingId;
    }

    id = R.id.titlebar;
    // Looked up as a plain View because only its presence is checked here, and
    // TitlebarBinding.bind then takes it as its root.
    View titlebar = rootView.findViewById(id);
    if (titlebar == null) {
      break missingId;
    }
    TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

    return new ActMarriageUpdateBinding((LinearLayout) rootView, lvListview, binding_titlebar);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
