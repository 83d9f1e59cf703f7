/*
 * Binds the act_car_access_contral layout: a LinearLayout root holding an ImageView, a
 * RecyclerView, three TextViews and an included title bar wrapped in its own TitlebarBinding. bind
 * resolves each id in turn and builds the nested binding from the title bar view as soon as that
 * view is found. It throws on the first id that resolves to nothing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActCarAccessContralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarShow;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the nested binding that TitlebarBinding.bind builds from the view with id titlebar, not
   * that view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvEnterCount;

  @NonNull
  public final TextView tvOnProjectCount;

  @NonNull
  public final TextView tvOutCount;

  /**
   * Private; only bind creates instances, after every lookup succeeds.
   */
  private ActCarAccessContralBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCarShow,
      @NonNull RecyclerView recyclerView, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvEnterCount, @NonNull TextView tvOnProjectCount,
      @NonNull TextView tvOutCount) {
    this.rootView = rootView;
    this.ivCarShow = ivCarShow;
    this.recyclerView = recyclerView;
    this.titlebar = titlebar;
    this.tvEnterCount = tvEnterCount;
    this.tvOnProjectCount = tvOnProjectCount;
    this.tvOutCount = tvOutCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCarAccessContralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCarAccessContralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root bind expects;
    // attaching, if asked for, follows.
    View root = inflater.inflate(R.layout.act_car_access_contral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCarAccessContralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ImageView ivCarShow = rootView.findViewById(R.id.iv_carShow);
      if (ivCarShow == null) {
        id = R.id.iv_carShow;
        break missingId;
      }
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      // Looked up as a plain View because only TitlebarBinding.bind uses it; the null check here
      // guards that call.
      View titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        id = R.id.titlebar;
        break missingId;
      }
      // Runs before the three count views are looked up, so the nested binding is built even when
      // a later view turns out missing and bind throws.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);
      TextView tvEnterCount = rootView.findViewById(R.id.tv_enterCount);
      if (tvEnterCount == null) {
        id = R.id.tv_enterCount;
        break missingId;
      }
      TextView tvOnProjectCount = rootView.findViewById(R.id.tv_onProjectCount);
      if (tvOnProjectCount == null) {
        id = R.id.tv_onProjectCount;
        break missingId;
      }
      TextView tvOutCount = rootView.findViewById(R.id.tv_outCount);
      if (tvOutCount == null) {
        id = R.id.tv_outCount;
        break missingId;
      }
      return new ActCarAccessContralBinding((LinearLayout) rootView, ivCarShow, recyclerView,
          binding_titlebar, tvEnterCount, tvOnProjectCount, tvOutCount);
    }
    // With tv_outCount absent, for example, the five earlier lookups pass and id ends up as
    // R.id.tv_outCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
