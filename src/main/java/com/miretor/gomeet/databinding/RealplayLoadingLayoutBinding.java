/*
 * Wraps the realplay_loading_layout view tree in typed references. inflate builds the tree from
 * the layout resource and hands its root to bind, which looks up each required child by id in a
 * fixed order and passes them to the private constructor, so an instance can only come from bind
 * or inflate. Every field is final, so callers read the views straight off the instance without
 * further lookups. The root must be a RelativeLayout, and realplayLoadingRl ends up pointing at
 * that very root object rather than at a child.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.ezviz.videogo.widget.loading.LoadingTextView;

public final class RealplayLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingTextView realplayLoading;

  /**
   * Same object as rootView: bind takes it from the root itself instead of finding it by id, so
   * changes made through it apply to the whole layout.
   */
  @NonNull
  public final RelativeLayout realplayLoadingRl;

  @NonNull
  public final ImageView realplayPageAnimIv;

  @NonNull
  public final ImageView realplayPlayIv;

  @NonNull
  public final LinearLayout realplayPrivacyLy;

  @NonNull
  public final TextView realplayPrivacyTv;

  @NonNull
  public final TextView realplayTipTv;

  private RealplayLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingTextView realplayLoading, @NonNull RelativeLayout realplayLoadingRl,
      @NonNull ImageView realplayPageAnimIv, @NonNull ImageView realplayPlayIv,
      @NonNull LinearLayout realplayPrivacyLy, @NonNull TextView realplayPrivacyTv,
      @NonNull TextView realplayTipTv) {
    this.rootView = rootView;
    this.realplayLoading = realplayLoading;
    this.realplayLoadingRl = realplayLoadingRl;
    this.realplayPageAnimIv = realplayPageAnimIv;
    this.realplayPlayIv = realplayPlayIv;
    this.realplayPrivacyLy = realplayPrivacyLy;
    this.realplayPrivacyTv = realplayPrivacyTv;
    this.realplayTipTv = realplayTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealplayLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params against, so the root's own
    // layout_ attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealplayLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params, and the explicit
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.realplay_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealplayLoadingLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // that was absent. For example, if realplay_loading is found but realplay_page_anim_iv is not,
    // the message names realplay_page_anim_iv.
    int id;
    missingId: {
      id = R.id.realplay_loading;
      // findViewById searches rootView and all its descendants. If a view with this id exists but
      // is another class, the cast throws ClassCastException instead of reaching the
      // NullPointerException below.
      LoadingTextView realplayLoading = (LoadingTextView) rootView.findViewById(id);
      if (realplayLoading == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root of another type fails with
      // ClassCastException at this point.
      RelativeLayout realplayLoadingRl = (RelativeLayout) rootView;

      id = R.id.realplay_page_anim_iv;
      ImageView realplayPageAnimIv = (ImageView) rootView.findViewById(id);
      if (realplayPageAnimIv == null) {
        break missingId;
      }

      id = R.id.realplay_play_iv;
      ImageView realplayPlayIv = (ImageView) rootView.findViewById(id);
      if (realplayPlayIv == null) {
        break missingId;
      }

      id = R.id.realplay_privacy_ly;
      LinearLayout realplayPrivacyLy = (LinearLayout) rootView.findViewById(id);
      if (realplayPrivacyLy == null) {
        break missingId;
      }

      id = R.id.realplay_privacy_tv;
      TextView realplayPrivacyTv = (TextView) rootView.findViewById(id);
      if (realplayPrivacyTv == null) {
        break missingId;
      }

      id = R.id.realplay_tip_tv;
      TextView realplayTipTv = (TextView) rootView.findViewById(id);
      if (realplayTipTv == null) {
        break missingId;
      }

      return new RealplayLoadingLayoutBinding((RelativeLayout) rootView, realplayLoading,
          realplayLoadingRl, realplayPageAnimIv, realplayPlayIv, realplayPrivacyLy,
          realplayPrivacyTv, realplayTipTv);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
