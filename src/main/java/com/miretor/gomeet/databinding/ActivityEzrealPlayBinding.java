/*
 * Holds typed references to every view of the live play screen: the playback surface, capture
 * preview images and their container, a full-screen animation button, a direction indicator image,
 * three info text views and the play window and info containers. It also holds an included title
 * bar bound through its own binding class. Inflation produces the tree, and bind resolves each
 * view by id in the order of the field names. bind constructs the instance only when all are
 * found; otherwise it throws with the first missing id. The root layout also serves as
 * realplayPageLy, so two fields point at one view.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityEzrealPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView realplayCaptureIv;

  @NonNull
  public final RelativeLayout realplayCaptureRl;

  @NonNull
  public final ImageView realplayCaptureWatermarkIv;

  @NonNull
  public final ImageButton realplayFullAnimBtn;

  /**
   * Refers to the same object as rootView; bind assigns the root itself rather than looking this
   * view up, so it is never null once rootView is set.
   */
  @NonNull
  public final LinearLayout realplayPageLy;

  @NonNull
  public final RelativeLayout realplayPlayRl;

  @NonNull
  public final ImageView realplayPtzDirectionIv;

  /**
   * 实况播放
   */
  @NonNull
  public final SurfaceView realplaySv;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvDecodeType;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvStreamType;

  @NonNull
  public final LinearLayout vgPlayInfo;

  @NonNull
  public final RelativeLayout vgPlayWindow;

  /**
   * Takes fifteen references in field order; rootView and realplayPageLy are always passed the
   * same LinearLayout by bind.
   */
  private ActivityEzrealPlayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView realplayCaptureIv, @NonNull RelativeLayout realplayCaptureRl,
      @NonNull ImageView realplayCaptureWatermarkIv, @NonNull ImageButton realplayFullAnimBtn,
      @NonNull LinearLayout realplayPageLy, @NonNull RelativeLayout realplayPlayRl,
      @NonNull ImageView realplayPtzDirectionIv, @NonNull SurfaceView realplaySv,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvDecodeType,
      @NonNull TextView tvProjectName, @NonNull TextView tvStreamType,
      @NonNull LinearLayout vgPlayInfo, @NonNull RelativeLayout vgPlayWindow) {
    this.rootView = rootView;
    this.realplayCaptureIv = realplayCaptureIv;
    this.realplayCaptureRl = realplayCaptureRl;
    this.realplayCaptureWatermarkIv = realplayCaptureWatermarkIv;
    this.realplayFullAnimBtn = realplayFullAnimBtn;
    this.realplayPageLy = realplayPageLy;
    this.realplayPlayRl = realplayPlayRl;
    this.realplayPtzDirectionIv = realplayPtzDirectionIv;
    this.realplaySv = realplaySv;
    this.titlebar = titlebar;
    this.tvDecodeType = tvDecodeType;
    this.tvProjectName = tvProjectName;
    this.tvStreamType = tvStreamType;
    this.vgPlayInfo = vgPlayInfo;
    this.vgPlayWindow = vgPlayWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEzrealPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEzrealPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching happens below and throws on addView if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_ezreal_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEzrealPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; any null result breaks out with id naming that view, and
    // the remaining lookups are skipped.
    missingId: {
      // Each typed local casts the found view on assignment, so a view of the wrong class under an
      // id throws ClassCastException, not the missing-view error.
      id = R.id.realplay_capture_iv;
      ImageView realplayCaptureIv = rootView.findViewById(id);
      if (realplayCaptureIv == null) {
        break missingId;
      }

      id = R.id.realplay_capture_rl;
      RelativeLayout realplayCaptureRl = rootView.findViewById(id);
      if (realplayCaptureRl == null) {
        break missingId;
      }

      id = R.id.realplay_capture_watermark_iv;
      ImageView realplayCaptureWatermarkIv = rootView.findViewById(id);
      if (realplayCaptureWatermarkIv == null) {
        break missingId;
      }

      id = R.id.realplay_full_anim_btn;
      ImageButton realplayFullAnimBtn = rootView.findViewById(id);
      if (realplayFullAnimBtn == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no null check, so this can't trigger the
      // missing-view error; it fails only if the root is not a LinearLayout.
      LinearLayout realplayPageLy = (LinearLayout) rootView;

      id = R.id.realplay_play_rl;
      RelativeLayout realplayPlayRl = rootView.findViewById(id);
      if (realplayPlayRl == null) {
        break missingId;
      }

      id = R.id.realplay_ptz_direction_iv;
      ImageView realplayPtzDirectionIv = rootView.findViewById(id);
      if (realplayPtzDirectionIv == null) {
        break missingId;
      }

      id = R.id.realplay_sv;
      // The live playback surface; findViewById returns the first view with this id in the tree,
      // including the root.
      SurfaceView realplaySv = rootView.findViewById(id);
      if (realplaySv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar view becomes the root of a nested binding that resolves the title bar's own
      // children.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_decode_type;
      TextView tvDecodeType = rootView.findViewById(id);
      if (tvDecodeType == null) {
        break missingId;
      }

      // This id is written in mixed case, tv_projectName, unlike the other ids here, so references
      // to it must keep that exact spelling.
      id = R.id.tv_projectName;
      TextView tvProjectName = rootView.findViewById(id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_stream_type;
      TextView tvStreamType = rootView.findViewById(id);
      if (tvStreamType == null) {
        break missingId;
      }

      id = R.id.vg_play_info;
      LinearLayout vgPlayInfo = rootView.findViewById(id);
      if (vgPlayInfo == null) {
        break missingId;
      }

      id = R.id.vg_play_window;
      RelativeLayout vgPlayWindow = rootView.findViewById(id);
      if (vgPlayWindow == null) {
        break missingId;
      }

      // This cast of the root is the same one already done for realplayPageLy, so both arguments
      // are one object.
      return new ActivityEzrealPlayBinding((LinearLayout) rootView, realplayCaptureIv,
          realplayCaptureRl, realplayCaptureWatermarkIv, realplayFullAnimBtn, realplayPageLy,
          realplayPlayRl, realplayPtzDirectionIv, realplaySv, binding_titlebar, tvDecodeType,
          tvProjectName, tvStreamType, vgPlayInfo, vgPlayWindow);
    }
    // Example: if realplay_sv and vg_play_window are both absent, the lookups stop at realplay_sv,
    // and only its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
