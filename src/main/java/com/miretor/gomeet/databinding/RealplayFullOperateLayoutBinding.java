/*
 * Binds realplay_full_operate_layout, a RelativeLayout tree that holds an operate bar, a flow
 * section, a video container, several image buttons and a CheckTextButton from com.videogo.widget.
 * inflate builds the tree from the resource and passes it to bind. bind looks up fifteen children
 * by ID in declaration order, then builds one object holding them and the root. The result has
 * sixteen public final fields, because the root is also exposed as realplayFullOperateLayout
 * alongside getRoot. A missing child stops binding with a NullPointerException, so callers get
 * either a full set of non-null references or nothing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.videogo.widget.CheckTextButton;

public final class RealplayFullOperateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CheckTextButton, so the view with ID fullscreen_full_button must be that class or a
   * subclass. A plain widget with this ID would fail with ClassCastException in bind.
   */
  @NonNull
  public final CheckTextButton fullscreenFullButton;

  @NonNull
  public final LinearLayout realplayFullFlowLy;

  @NonNull
  public final TextView realplayFullFlowTv;

  @NonNull
  public final RelativeLayout realplayFullOperateBar;

  /**
   * Same object as rootView, kept as a named field so the root can be used like any other child.
   */
  @NonNull
  public final RelativeLayout realplayFullOperateLayout;

  @NonNull
  public final ImageButton realplayFullPlayBtn;

  @NonNull
  public final ImageButton realplayFullPreviouslyBtn;

  @NonNull
  public final ImageButton realplayFullPtzAnimBtn;

  @NonNull
  public final ImageButton realplayFullPtzBtn;

  @NonNull
  public final TextView realplayFullRateTv;

  @NonNull
  public final ImageButton realplayFullSoundBtn;

  @NonNull
  public final ImageButton realplayFullTalkAnimBtn;

  @NonNull
  public final ImageButton realplayFullTalkBtn;

  @NonNull
  public final ImageButton realplayFullVideoBtn;

  @NonNull
  public final FrameLayout realplayFullVideoContainer;

  @NonNull
  public final ImageButton realplayFullVideoStartBtn;

  /**
   * Takes seventeen references in field order. The root comes in twice, as rootView and as
   * realplayFullOperateLayout.
   */
  private RealplayFullOperateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckTextButton fullscreenFullButton, @NonNull LinearLayout realplayFullFlowLy,
      @NonNull TextView realplayFullFlowTv, @NonNull RelativeLayout realplayFullOperateBar,
      @NonNull RelativeLayout realplayFullOperateLayout, @NonNull ImageButton realplayFullPlayBtn,
      @NonNull ImageButton realplayFullPreviouslyBtn, @NonNull ImageButton realplayFullPtzAnimBtn,
      @NonNull ImageButton realplayFullPtzBtn, @NonNull TextView realplayFullRateTv,
      @NonNull ImageButton realplayFullSoundBtn, @NonNull ImageButton realplayFullTalkAnimBtn,
      @NonNull ImageButton realplayFullTalkBtn, @NonNull ImageButton realplayFullVideoBtn,
      @NonNull FrameLayout realplayFullVideoContainer,
      @NonNull ImageButton realplayFullVideoStartBtn) {
    this.rootView = rootView;
    this.fullscreenFullButton = fullscreenFullButton;
    this.realplayFullFlowLy = realplayFullFlowLy;
    this.realplayFullFlowTv = realplayFullFlowTv;
    this.realplayFullOperateBar = realplayFullOperateBar;
    this.realplayFullOperateLayout = realplayFullOperateLayout;
    this.realplayFullPlayBtn = realplayFullPlayBtn;
    this.realplayFullPreviouslyBtn = realplayFullPreviouslyBtn;
    this.realplayFullPtzAnimBtn = realplayFullPtzAnimBtn;
    this.realplayFullPtzBtn = realplayFullPtzBtn;
    this.realplayFullRateTv = realplayFullRateTv;
    this.realplayFullSoundBtn = realplayFullSoundBtn;
    this.realplayFullTalkAnimBtn = realplayFullTalkAnimBtn;
    this.realplayFullTalkBtn = realplayFullTalkBtn;
    this.realplayFullVideoBtn = realplayFullVideoBtn;
    this.realplayFullVideoContainer = realplayFullVideoContainer;
    this.realplayFullVideoStartBtn = realplayFullVideoStartBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealplayFullOperateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree stays detached and its root layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealplayFullOperateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflater returns the RelativeLayout root that bind
    // casts, not the parent.
    View root = inflater.inflate(R.layout.realplay_full_operate_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealplayFullOperateLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported after the block.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so each required view may sit at
      // any depth in the tree.
      id = R.id.fullscreen_full_button;
      CheckTextButton fullscreenFullButton = rootView.findViewById(id);
      if (fullscreenFullButton == null) {
        break missingId;
      }

      id = R.id.realplay_full_flow_ly;
      LinearLayout realplayFullFlowLy = rootView.findViewById(id);
      if (realplayFullFlowLy == null) {
        break missingId;
      }

      id = R.id.realplay_full_flow_tv;
      TextView realplayFullFlowTv = rootView.findViewById(id);
      if (realplayFullFlowTv == null) {
        break missingId;
      }

      id = R.id.realplay_full_operate_bar;
      RelativeLayout realplayFullOperateBar = rootView.findViewById(id);
      if (realplayFullOperateBar == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is the operate layout itself. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout realplayFullOperateLayout = (RelativeLayout) rootView;

      id = R.id.realplay_full_play_btn;
      ImageButton realplayFullPlayBtn = rootView.findViewById(id);
      if (realplayFullPlayBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_previously_btn;
      ImageButton realplayFullPreviouslyBtn = rootView.findViewById(id);
      if (realplayFullPreviouslyBtn == null) {
        break missingId;
      }

      // The animated and plain PTZ buttons have separate IDs, and each one is required on its own.
      // The talk buttons below follow the same rule.
      id = R.id.realplay_full_ptz_anim_btn;
      ImageButton realplayFullPtzAnimBtn = rootView.findViewById(id);
      if (realplayFullPtzAnimBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_ptz_btn;
      ImageButton realplayFullPtzBtn = rootView.findViewById(id);
      if (realplayFullPtzBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_rate_tv;
      TextView realplayFullRateTv = rootView.findViewById(id);
      if (realplayFullRateTv == null) {
        break missingId;
      }

      id = R.id.realplay_full_sound_btn;
      ImageButton realplayFullSoundBtn = rootView.findViewById(id);
      if (realplayFullSoundBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_talk_anim_btn;
      ImageButton realplayFullTalkAnimBtn = rootView.findViewById(id);
      if (realplayFullTalkAnimBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_talk_btn;
      ImageButton realplayFullTalkBtn = rootView.findViewById(id);
      if (realplayFullTalkBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_video_btn;
      ImageButton realplayFullVideoBtn = rootView.findViewById(id);
      if (realplayFullVideoBtn == null) {
        break missingId;
      }

      // Only the container's presence and FrameLayout type are checked here. Its children are not
      // bound.
      id = R.id.realplay_full_video_container;
      FrameLayout realplayFullVideoContainer = rootView.findViewById(id);
      if (realplayFullVideoContainer == null) {
        break missingId;
      }

      id = R.id.realplay_full_video_start_btn;
      ImageButton realplayFullVideoStartBtn = rootView.findViewById(id);
      if (realplayFullVideoStartBtn == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed, so no constructor argument is null.
      return new RealplayFullOperateLayoutBinding((RelativeLayout) rootView, fullscreenFullButton,
          realplayFullFlowLy, realplayFullFlowTv, realplayFullOperateBar, realplayFullOperateLayout,
          realplayFullPlayBtn, realplayFullPreviouslyBtn, realplayFullPtzAnimBtn, realplayFullPtzBtn,
          realplayFullRateTv, realplayFullSoundBtn, realplayFullTalkAnimBtn, realplayFullTalkBtn,
          realplayFullVideoBtn, realplayFullVideoContainer, realplayFullVideoStartBtn);
    }
    // Worked case: if the layout lacks realplay_full_ptz_btn, the seven lookups before it succeed
    // and id stays at R.id.realplay_full_ptz_btn. The message is "Missing required view with ID: "
    // followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
