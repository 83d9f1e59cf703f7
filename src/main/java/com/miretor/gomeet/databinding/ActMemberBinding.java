/*
 * Binds the act_member layout: it finds a PullToRefreshListView, an included title bar and a
 * header text view by id, and stores them with the LinearLayout root. The title bar is wrapped in
 * a TitlebarBinding during bind, and a missing id ends binding with a NullPointerException naming
 * it.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActMemberBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

/**
 * The type comes from the handmark pull-to-refresh library; a view of another class at
 * lv_list_member throws ClassCastException in bind.
 */
@NonNull
public final PullToRefreshListView lvListMember;

@NonNull
public final TitlebarBinding titlebar;

@NonNull
public final TextView tvHeader;

private ActMemberBinding(@NonNull LinearLayout rootView,
    @NonNull PullToRefreshListView lvListMember, @NonNull TitlebarBinding titlebar,
    @NonNull TextView tvHeader) {
  this.rootView = rootView;
  this.lvListMember = lvListMember;
  this.titlebar = titlebar;
  this.tvHeader = tvHeader;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActMemberBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActMemberBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated unattached so that bind receives the layout root; when attachToParent is true, parent
  // must be non-null.
  View root = inflater.inflate(R.layout.act_member, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActMemberBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.lv_list_member;
    PullToRefreshListView lvListMember = rootView.findViewById(id);
    if (lvListMember == null) {
      break missingId;
    }

    id = R.id.titlebar;
    View titlebar = rootView.findViewById(id);
    if (titlebar == null) {
      break missingId;
    }
    // Built before tv_header is checked, so when tv_header is missing the title bar binding has
    // already been created and is then discarded.
    TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

    id = R.id.tv_header;
    TextView tvHeader = rootView.findViewById(id);
    if (tvHeader == null) {
      break missingId;
    }

    return new ActMemberBinding((LinearLayout) rootView, lvListMember, binding_titlebar, tvHeader);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
