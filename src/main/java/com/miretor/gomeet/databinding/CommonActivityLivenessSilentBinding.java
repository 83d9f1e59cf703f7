/*
 * Binds the views of the silent liveness screen layout to typed fields. The inflate overloads turn
 * the layout into a view tree and hand it to bind, which looks up seven child views by ID and
 * builds the binding, or throws if any one is absent. The fields are final and set once in the
 * private constructor, so an instance always holds non-null views from a single tree. Callers use
 * getRoot to get the top LinearLayout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.camera.SenseCameraPreview;

public final class CommonActivityLivenessSilentBinding implements ViewBinding {
  /**
   * Top-level view of the tree; bind casts the passed root to LinearLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPhotochange;

  @NonNull
  public final SenseCameraPreview cameraPreview;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final TextView linkfaceTxtNote;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlBgShow;

  @NonNull
  public final TextView tvTitle;

  private CommonActivityLivenessSilentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPhotochange, @NonNull SenseCameraPreview cameraPreview,
      @NonNull ImageButton leftView, @NonNull TextView linkfaceTxtNote,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlBgShow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPhotochange = btnPhotochange;
    this.cameraPreview = cameraPreview;
    this.leftView = leftView;
    this.linkfaceTxtNote = linkfaceTxtNote;
    this.pbLoading = pbLoading;
    this.rlBgShow = rlBgShow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityLivenessSilentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityLivenessSilentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view; attaching is done by hand just below, so bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.common_activity_liveness_silent, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityLivenessSilentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first missing view; for example, if btn_photochange is found but camera_preview
    // is not, the error names camera_preview and the later lookups are skipped.
    missingId: {
      id = R.id.btn_photochange;
      TextView btnPhotochange = rootView.findViewById(id);
      if (btnPhotochange == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      SenseCameraPreview cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.linkface_txt_note;
      TextView linkfaceTxtNote = rootView.findViewById(id);
      if (linkfaceTxtNote == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_bgShow;
      RelativeLayout rlBgShow = rootView.findViewById(id);
      if (rlBgShow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonActivityLivenessSilentBinding((LinearLayout) rootView, btnPhotochange,
          cameraPreview, leftView, linkfaceTxtNote, pbLoading, rlBgShow, tvTitle);
    }
    // getResourceName yields the full name in package:type/entry form, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
