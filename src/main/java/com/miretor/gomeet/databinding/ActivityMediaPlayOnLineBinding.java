/*
 * Holds typed references to the views of the activity_media_play_on_line layout: a nested play
 * control binding, a nested title bar binding, and the frames, buttons, progress bar and text
 * views around the play window. Both inflate overloads end in bind, which looks up twenty-six ids
 * in a fixed order and builds the binding only when every one is found. The first absent id stops
 * the lookups and is reported by name in a NullPointerException. realplayPageLy is taken from the
 * root itself rather than looked up, so it and getRoot return the same LinearLayout.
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
import com.miretor.gomeet.ezviz.videogo.widget.loading.LoadingTextView;

public final class ActivityMediaPlayOnLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores the binding that EzPlayControlBinding.bind produces for the view with id
   * ez_play_control, so the play controls are reached through that type rather than as a bare
   * View.
   */
  @NonNull
  public final EzPlayControlBinding ezPlayControl;

  /**
   * This is a HorizontalScrollView field named after its view id, not a method; bind fills it from
   * the id getHeight.
   */
  @NonNull
  public final HorizontalScrollView getHeight;

  @NonNull
  public final FrameLayout playWindow;

  @NonNull
  public final FrameLayout playWindowView;

  /**
   * The view with id realplay_loading must be a LoadingTextView from the project's widget package,
   * or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LoadingTextView realplayLoading;

  @NonNull
  public final LinearLayout realplayOperateLy;

  /**
   * bind does not look this up by id; it assigns the cast root here. It is therefore the same
   * object getRoot returns, and it cannot cause the missing-view exception.
   */
  @NonNull
  public final LinearLayout realplayPageLy;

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

  /**
   * This is the only plain Button among the controls, while the other tap targets are
   * ImageButtons. A change to the type of realplay_ssl_btn in the layout has to be matched here
   * and in bind.
   */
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
   * Holds the TitlebarBinding built from the view with id titlebar rather than the view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvProjectName;

  /**
   * Takes twenty-eight values in the same order as the field declarations. Many share the
   * LinearLayout, ImageButton or FrameLayout type, so the compiler cannot catch two swapped
   * arguments of the same type.
   */
  private ActivityMediaPlayOnLineBinding(@NonNull LinearLayout rootView,
      @NonNull EzPlayControlBinding ezPlayControl, @NonNull HorizontalScrollView getHeight,
      @NonNull FrameLayout playWindow, @NonNull FrameLayout playWindowView,
      @NonNull LoadingTextView realplayLoading, @NonNull LinearLayout realplayOperateLy,
      @NonNull LinearLayout realplayPageLy, @NonNull ImageButton realplayPreviouslyBtn,
      @NonNull LinearLayout realplayPreviouslyBtnLy, @NonNull ImageButton realplayPrivacyBtn,
      @NonNull LinearLayout realplayPrivacyBtnLy, @NonNull TextView realplayPrivacyTv,
      @NonNull ImageButton realplayPtzBtn, @NonNull LinearLayout realplayPtzBtnLy,
      @NonNull Button realplaySslBtn, @NonNull LinearLayout realplaySslBtnLy,
      @NonNull RelativeLayout realplaySslBtnRl, @NonNull ProgressBar realplaySslProgress,
      @NonNull TextView realplaySslTv, @NonNull ImageButton realplayTalkBtn,
      @NonNull LinearLayout realplayTalkBtnLy, @NonNull ImageButton realplayVideoBtn,
      @NonNull FrameLayout realplayVideoContainer, @NonNull LinearLayout realplayVideoContainerLy,
      @NonNull ImageButton realplayVideoStartBtn, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.ezPlayControl = ezPlayControl;
    this.getHeight = getHeight;
    this.playWindow = playWindow;
    this.playWindowView = playWindowView;
    this.realplayLoading = realplayLoading;
    this.realplayOperateLy = realplayOperateLy;
    this.realplayPageLy = realplayPageLy;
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
    this.titlebar = titlebar;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPlayOnLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPlayOnLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout parameters for the root, and the actual attach is left to
    // addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_media_play_on_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPlayOnLineBinding bind(@NonNull View rootView) {
    // Each lookup records the id that failed so the exception below can name it.
    int id;
    // Every failed lookup breaks out of this block past the return, so the throw after it runs
    // only when some view is absent.
    missingId: {
      View ezPlayControl = rootView.findViewById(R.id.ez_play_control);
      if (ezPlayControl == null) {
        id = R.id.ez_play_control;
        break missingId;
      }
      // The play control is bound before any other lookup, so anything EzPlayControlBinding.bind
      // throws surfaces before the remaining ids in this layout are checked.
      EzPlayControlBinding binding_ezPlayControl = EzPlayControlBinding.bind(ezPlayControl);

      // The id getHeight must resolve to a HorizontalScrollView for this assignment to succeed.
      HorizontalScrollView getHeight = rootView.findViewById(R.id.getHeight);
      if (getHeight == null) {
        id = R.id.getHeight;
        break missingId;
      }
      FrameLayout playWindow = rootView.findViewById(R.id.play_window);
      if (playWindow == null) {
        id = R.id.play_window;
        break missingId;
      }
      FrameLayout playWindowView = rootView.findViewById(R.id.play_window_view);
      if (playWindowView == null) {
        id = R.id.play_window_view;
        break missingId;
      }
      LoadingTextView realplayLoading = rootView.findViewById(R.id.realplay_loading);
      if (realplayLoading == null) {
        id = R.id.realplay_loading;
        break missingId;
      }
      LinearLayout realplayOperateLy = rootView.findViewById(R.id.realplay_operate_ly);
      if (realplayOperateLy == null) {
        id = R.id.realplay_operate_ly;
        break missingId;
      }
      // The root layout itself is the page container.
      LinearLayout realplayPageLy = (LinearLayout) rootView;
      // Lookups resume here; the root assignment just above has no null check because the root was
      // passed in non-null.
      ImageButton realplayPreviouslyBtn = rootView.findViewById(R.id.realplay_previously_btn);
      if (realplayPreviouslyBtn == null) {
        id = R.id.realplay_previously_btn;
        break missingId;
      }
      LinearLayout realplayPreviouslyBtnLy = rootView.findViewById(R.id.realplay_previously_btn_ly);
      if (realplayPreviouslyBtnLy == null) {
        id = R.id.realplay_previously_btn_ly;
        break missingId;
      }
      ImageButton realplayPrivacyBtn = rootView.findViewById(R.id.realplay_privacy_btn);
      if (realplayPrivacyBtn == null) {
        id = R.id.realplay_privacy_btn;
        break missingId;
      }
      LinearLayout realplayPrivacyBtnLy = rootView.findViewById(R.id.realplay_privacy_btn_ly);
      if (realplayPrivacyBtnLy == null) {
        id = R.id.realplay_privacy_btn_ly;
        break missingId;
      }
      TextView realplayPrivacyTv = rootView.findViewById(R.id.realplay_privacy_tv);
      if (realplayPrivacyTv == null) {
        id = R.id.realplay_privacy_tv;
        break missingId;
      }
      ImageButton realplayPtzBtn = rootView.findViewById(R.id.realplay_ptz_btn);
      if (realplayPtzBtn == null) {
        id = R.id.realplay_ptz_btn;
        break missingId;
      }
      LinearLayout realplayPtzBtnLy = rootView.findViewById(R.id.realplay_ptz_btn_ly);
      if (realplayPtzBtnLy == null) {
        id = R.id.realplay_ptz_btn_ly;
        break missingId;
      }
      // Assigned to Button, so the view with id realplay_ssl_btn must be a Button or a subclass of
      // it.
      Button realplaySslBtn = rootView.findViewById(R.id.realplay_ssl_btn);
      if (realplaySslBtn == null) {
        id = R.id.realplay_ssl_btn;
        break missingId;
      }
      LinearLayout realplaySslBtnLy = rootView.findViewById(R.id.realplay_ssl_btn_ly);
      if (realplaySslBtnLy == null) {
        id = R.id.realplay_ssl_btn_ly;
        break missingId;
      }
      RelativeLayout realplaySslBtnRl = rootView.findViewById(R.id.realplay_ssl_btn_rl);
      if (realplaySslBtnRl == null) {
        id = R.id.realplay_ssl_btn_rl;
        break missingId;
      }
      // The progress bar, its text view and the button share the ssl prefix, and all three sit
      // under realplay_ssl_btn_rl as separately looked-up views. Each is checked independently.
      ProgressBar realplaySslProgress = rootView.findViewById(R.id.realplay_ssl_progress);
      if (realplaySslProgress == null) {
        id = R.id.realplay_ssl_progress;
        break missingId;
      }
      TextView realplaySslTv = rootView.findViewById(R.id.realplay_ssl_tv);
      if (realplaySslTv == null) {
        id = R.id.realplay_ssl_tv;
        break missingId;
      }
      ImageButton realplayTalkBtn = rootView.findViewById(R.id.realplay_talk_btn);
      if (realplayTalkBtn == null) {
        id = R.id.realplay_talk_btn;
        break missingId;
      }
      LinearLayout realplayTalkBtnLy = rootView.findViewById(R.id.realplay_talk_btn_ly);
      if (realplayTalkBtnLy == null) {
        id = R.id.realplay_talk_btn_ly;
        break missingId;
      }
      ImageButton realplayVideoBtn = rootView.findViewById(R.id.realplay_video_btn);
      if (realplayVideoBtn == null) {
        id = R.id.realplay_video_btn;
        break missingId;
      }
      FrameLayout realplayVideoContainer = rootView.findViewById(R.id.realplay_video_container);
      if (realplayVideoContainer == null) {
        id = R.id.realplay_video_container;
        break missingId;
      }
      LinearLayout realplayVideoContainerLy = rootView.findViewById(R.id.realplay_video_container_ly);
      if (realplayVideoContainerLy == null) {
        id = R.id.realplay_video_container_ly;
        break missingId;
      }
      ImageButton realplayVideoStartBtn = rootView.findViewById(R.id.realplay_video_start_btn);
      if (realplayVideoStartBtn == null) {
        id = R.id.realplay_video_start_btn;
        break missingId;
      }
      View titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        id = R.id.titlebar;
        break missingId;
      }
      // The title bar is bound after every realplay lookup has succeeded but before tv_projectName
      // is checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      TextView tvProjectName = rootView.findViewById(R.id.tv_projectName);
      if (tvProjectName == null) {
        id = R.id.tv_projectName;
        break missingId;
      }
      // The root is cast to LinearLayout here as well as for realplayPageLy, so the first and the
      // eighth constructor arguments are one object.
      return new ActivityMediaPlayOnLineBinding((LinearLayout) rootView, binding_ezPlayControl,
          getHeight, playWindow, playWindowView, realplayLoading, realplayOperateLy, realplayPageLy,
          realplayPreviouslyBtn, realplayPreviouslyBtnLy, realplayPrivacyBtn,
          realplayPrivacyBtnLy, realplayPrivacyTv, realplayPtzBtn, realplayPtzBtnLy, realplaySslBtn,
          realplaySslBtnLy, realplaySslBtnRl, realplaySslProgress, realplaySslTv, realplayTalkBtn,
          realplayTalkBtnLy, realplayVideoBtn, realplayVideoContainer, realplayVideoContainerLy,
          realplayVideoStartBtn, binding_titlebar, tvProjectName);
    }
    // Reached only after a break, when id holds the first missing view's id; it is resolved to its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
