/*
 * Wraps one inflated operate-bar layout whose root is a horizontal scroll view, and exposes that
 * root and its named child views as typed final fields. Callers either inflate the layout through
 * one of the two inflate overloads, which both end in bind, or call bind directly on a view tree
 * they already hold. bind looks up each required id in a fixed order and builds an instance only
 * when every lookup succeeds, so a binding never holds a null field. An instance keeps no other
 * state; it only caches references so callers avoid repeated id lookups.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class EzopenRealplayOperateBarBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; every child field below is a descendant of
   * it.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Same object as rootView: bind casts the passed view once and stores that one reference in both
   * fields, so changes through either field reach the same widget.
   */
  @NonNull
  public final HorizontalScrollView ezopenRealplayOperateBar;

  @NonNull
  public final LinearLayout realplayOperateLy;

  @NonNull
  public final ImageButton realplayPreviouslyBtn;

  @NonNull
  public final LinearLayout realplayPreviouslyBtnLy;

  @NonNull
  public final ImageButton realplayPrivacyBtn;

  @NonNull
  public final LinearLayout realplayPrivacyBtnLy;

  @NonNull
  public final TextView realplayPrivacyTv;

  @NonNull
  public final ImageButton realplayPtzBtn;

  @NonNull
  public final LinearLayout realplayPtzBtnLy;

  @NonNull
  public final Button realplaySslBtn;

  @NonNull
  public final LinearLayout realplaySslBtnLy;

  @NonNull
  public final RelativeLayout realplaySslBtnRl;

  @NonNull
  public final ProgressBar realplaySslProgress;

  @NonNull
  public final TextView realplaySslTv;

  @NonNull
  public final ImageButton realplayTalkBtn;

  @NonNull
  public final LinearLayout realplayTalkBtnLy;

  @NonNull
  public final ImageButton realplayVideoBtn;

  @NonNull
  public final FrameLayout realplayVideoContainer;

  @NonNull
  public final LinearLayout realplayVideoContainerLy;

  @NonNull
  public final ImageButton realplayVideoStartBtn;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given
   * without checking them and relies on bind's null checks.
   */
  private EzopenRealplayOperateBarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView ezopenRealplayOperateBar,
      @NonNull LinearLayout realplayOperateLy, @NonNull ImageButton realplayPreviouslyBtn,
      @NonNull LinearLayout realplayPreviouslyBtnLy, @NonNull ImageButton realplayPrivacyBtn,
      @NonNull LinearLayout realplayPrivacyBtnLy, @NonNull TextView realplayPrivacyTv,
      @NonNull ImageButton realplayPtzBtn, @NonNull LinearLayout realplayPtzBtnLy,
      @NonNull Button realplaySslBtn, @NonNull LinearLayout realplaySslBtnLy,
      @NonNull RelativeLayout realplaySslBtnRl, @NonNull ProgressBar realplaySslProgress,
      @NonNull TextView realplaySslTv, @NonNull ImageButton realplayTalkBtn,
      @NonNull LinearLayout realplayTalkBtnLy, @NonNull ImageButton realplayVideoBtn,
      @NonNull FrameLayout realplayVideoContainer, @NonNull LinearLayout realplayVideoContainerLy,
      @NonNull ImageButton realplayVideoStartBtn) {
    this.rootView = rootView;
    this.ezopenRealplayOperateBar = ezopenRealplayOperateBar;
    this.realplayOperateLy = realplayOperateLy;
    this.realplayPreviouslyBtn = realplayPreviouslyBtn;
    this.realplayPreviouslyBtnLy = realplayPreviouslyBtnLy;
    this.realplayPrivacyBtn = realplayPrivacyBtn;
    this.realplayPrivacyBtnLy = realplayPrivacyBtnLy;
    this.realplayPrivacyTv = realplayPrivacyTv;
    this.realplayPtzBtn = realplayPtzBtn;
    this.realplayPtzBtnLy = realplayPtzBtnLy;
    this.realplaySslBtn = realplaySslBtn;
    this.realplaySslBtnLy = realplaySslBtnLy;
    this.realplaySslBtnRl = realplaySslBtnRl;
    this.realplaySslProgress = realplaySslProgress;
    this.realplaySslTv = realplaySslTv;
    this.realplayTalkBtn = realplayTalkBtn;
    this.realplayTalkBtnLy = realplayTalkBtnLy;
    this.realplayVideoBtn = realplayVideoBtn;
    this.realplayVideoContainer = realplayVideoContainer;
    this.realplayVideoContainerLy = realplayVideoContainerLy;
    this.realplayVideoStartBtn = realplayVideoStartBtn;
  }

  /**
   * Returns the scroll view to place in a window or parent; it is the same object as
   * ezopenRealplayOperateBar.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root gets no layout params from
   * a parent until a caller adds it somewhere.
   */
  @NonNull
  public static EzopenRealplayOperateBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; when attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static EzopenRealplayOperateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than parent; bind needs that root, and parent, when given, still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.ezopen_realplay_operate_bar, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the last child of parent.
      parent.addView(root);
    }
    // If bind throws, the root stays attached to parent, because addView has already run.
    return bind(root);
  }

  /**
   * rootView must itself be a HorizontalScrollView; otherwise this first cast throws
   * ClassCastException before any child lookup runs.
   */
  @NonNull
  public static EzopenRealplayOperateBarBinding bind(@NonNull View rootView) {
    HorizontalScrollView ezopenRealplayOperateBar = (HorizontalScrollView) rootView;

    // Any missing view breaks out with its id for the error below.
    int id;
    // Ids are checked in this order and the first absent one ends the block, so when several are
    // absent only the earliest is reported; for example, with realplay_ptz_btn and
    // realplay_ssl_btn both absent, id is left at realplay_ptz_btn.
    missingId: {
      id = R.id.realplay_operate_ly;
      // findViewById searches rootView and all its descendants and returns the first match;
      // assigning the result to a typed local throws ClassCastException if the view with this id
      // has another type.
      LinearLayout realplayOperateLy = rootView.findViewById(id);
      if (realplayOperateLy == null) {
        break missingId;
      }

      id = R.id.realplay_previously_btn;
      ImageButton realplayPreviouslyBtn = rootView.findViewById(id);
      if (realplayPreviouslyBtn == null) {
        break missingId;
      }

      id = R.id.realplay_previously_btn_ly;
      LinearLayout realplayPreviouslyBtnLy = rootView.findViewById(id);
      if (realplayPreviouslyBtnLy == null) {
        break missingId;
      }

      id = R.id.realplay_privacy_btn;
      ImageButton realplayPrivacyBtn = rootView.findViewById(id);
      if (realplayPrivacyBtn == null) {
        break missingId;
      }

      id = R.id.realplay_privacy_btn_ly;
      LinearLayout realplayPrivacyBtnLy = rootView.findViewById(id);
      if (realplayPrivacyBtnLy == null) {
        break missingId;
      }

      id = R.id.realplay_privacy_tv;
      TextView realplayPrivacyTv = rootView.findViewById(id);
      if (realplayPrivacyTv == null) {
        break missingId;
      }

      id = R.id.realplay_ptz_btn;
      ImageButton realplayPtzBtn = rootView.findViewById(id);
      if (realplayPtzBtn == null) {
        break missingId;
      }

      id = R.id.realplay_ptz_btn_ly;
      LinearLayout realplayPtzBtnLy = rootView.findViewById(id);
      if (realplayPtzBtnLy == null) {
        break missingId;
      }

      id = R.id.realplay_ssl_btn;
      // Typed as a plain Button, unlike the ImageButton fields, so the view with realplay_ssl_btn
      // must be a Button or a subclass.
      Button realplaySslBtn = rootView.findViewById(id);
      if (realplaySslBtn == null) {
        break missingId;
      }

      id = R.id.realplay_ssl_btn_ly;
      LinearLayout realplaySslBtnLy = rootView.findViewById(id);
      if (realplaySslBtnLy == null) {
        break missingId;
      }

      id = R.id.realplay_ssl_btn_rl;
      RelativeLayout realplaySslBtnRl = rootView.findViewById(id);
      if (realplaySslBtnRl == null) {
        break missingId;
      }

      id = R.id.realplay_ssl_progress;
      ProgressBar realplaySslProgress = rootView.findViewById(id);
      if (realplaySslProgress == null) {
        break missingId;
      }

      id = R.id.realplay_ssl_tv;
      TextView realplaySslTv = rootView.findViewById(id);
      if (realplaySslTv == null) {
        break missingId;
      }

      id = R.id.realplay_talk_btn;
      ImageButton realplayTalkBtn = rootView.findViewById(id);
      if (realplayTalkBtn == null) {
        break missingId;
      }

      id = R.id.realplay_talk_btn_ly;
      LinearLayout realplayTalkBtnLy = rootView.findViewById(id);
      if (realplayTalkBtnLy == null) {
        break missingId;
      }

      id = R.id.realplay_video_btn;
      ImageButton realplayVideoBtn = rootView.findViewById(id);
      if (realplayVideoBtn == null) {
        break missingId;
      }

      id = R.id.realplay_video_container;
      // The view with realplay_video_container must be a FrameLayout or a subclass for this
      // assignment to succeed.
      FrameLayout realplayVideoContainer = rootView.findViewById(id);
      if (realplayVideoContainer == null) {
        break missingId;
      }

      id = R.id.realplay_video_container_ly;
      LinearLayout realplayVideoContainerLy = rootView.findViewById(id);
      if (realplayVideoContainerLy == null) {
        break missingId;
      }

      id = R.id.realplay_video_start_btn;
      ImageButton realplayVideoStartBtn = rootView.findViewById(id);
      if (realplayVideoStartBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view, so every field of the new instance is
      // non-null; this cast repeats the earlier one on the same object.
      return new EzopenRealplayOperateBarBinding((HorizontalScrollView) rootView,
          ezopenRealplayOperateBar, realplayOperateLy, realplayPreviouslyBtn,
          realplayPreviouslyBtnLy, realplayPrivacyBtn, realplayPrivacyBtnLy, realplayPrivacyTv,
          realplayPtzBtn, realplayPtzBtnLy, realplaySslBtn, realplaySslBtnLy, realplaySslBtnRl,
          realplaySslProgress, realplaySslTv, realplayTalkBtn, realplayTalkBtnLy, realplayVideoBtn,
          realplayVideoContainer, realplayVideoContainerLy, realplayVideoStartBtn);
    }
    // id still holds the id whose lookup failed; getResourceName turns it into the
    // package:type/entry form for the message and throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource name
    // of the absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
