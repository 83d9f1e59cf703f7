/*
 * Wraps the realplay_ptz_wnd view tree in typed references. inflate builds the tree and passes its
 * root to bind, which finds nine required children by id, one after another, and stops at the
 * first one that is absent. The found views go through the private constructor into final public
 * fields, so instances come only from bind or inflate. The root itself must be a RelativeLayout;
 * it is held privately and exposed through getRoot.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class RealplayPtzWndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ptzBottomBtn;

  @NonNull
  public final ImageButton ptzCloseBtn;

  /**
   * Unlike the root, this RelativeLayout is a child found by its own id, so it is a separate view
   * from rootView.
   */
  @NonNull
  public final RelativeLayout ptzControlLy;

  @NonNull
  public final ImageButton ptzLeftBtn;

  @NonNull
  public final ImageButton ptzRightBtn;

  @NonNull
  public final ImageButton ptzTopBtn;

  @NonNull
  public final TextView tvBianbeijia;

  /**
   * Its id, tv_bianbeijian, is distinct from tv_bianbeijia despite the near-identical names; each
   * must be present in the layout.
   */
  @NonNull
  public final TextView tvBianbeijian;

  @NonNull
  public final TextView tvSpeed;

  private RealplayPtzWndBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ptzBottomBtn,
      @NonNull ImageButton ptzCloseBtn, @NonNull RelativeLayout ptzControlLy,
      @NonNull ImageButton ptzLeftBtn, @NonNull ImageButton ptzRightBtn,
      @NonNull ImageButton ptzTopBtn, @NonNull TextView tvBianbeijia,
      @NonNull TextView tvBianbeijian, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ptzBottomBtn = ptzBottomBtn;
    this.ptzCloseBtn = ptzCloseBtn;
    this.ptzControlLy = ptzControlLy;
    this.ptzLeftBtn = ptzLeftBtn;
    this.ptzRightBtn = ptzRightBtn;
    this.ptzTopBtn = ptzTopBtn;
    this.tvBianbeijia = tvBianbeijia;
    this.tvBianbeijian = tvBianbeijian;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealplayPtzWndBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root keeps no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealplayPtzWndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the addView call, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.realplay_ptz_wnd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealplayPtzWndBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path below can report exactly which id failed
    // first.
    int id;
    missingId: {
      id = R.id.ptz_bottom_btn;
      // Each lookup searches rootView and its descendants. A match of the wrong class throws
      // ClassCastException instead of taking the missing-id path.
      ImageButton ptzBottomBtn = (ImageButton) rootView.findViewById(id);
      if (ptzBottomBtn == null) {
        break missingId;
      }

      id = R.id.ptz_close_btn;
      ImageButton ptzCloseBtn = (ImageButton) rootView.findViewById(id);
      if (ptzCloseBtn == null) {
        break missingId;
      }

      id = R.id.ptz_control_ly;
      RelativeLayout ptzControlLy = (RelativeLayout) rootView.findViewById(id);
      if (ptzControlLy == null) {
        break missingId;
      }

      id = R.id.ptz_left_btn;
      ImageButton ptzLeftBtn = (ImageButton) rootView.findViewById(id);
      if (ptzLeftBtn == null) {
        break missingId;
      }

      id = R.id.ptz_right_btn;
      ImageButton ptzRightBtn = (ImageButton) rootView.findViewById(id);
      if (ptzRightBtn == null) {
        break missingId;
      }

      id = R.id.ptz_top_btn;
      ImageButton ptzTopBtn = (ImageButton) rootView.findViewById(id);
      if (ptzTopBtn == null) {
        break missingId;
      }

      id = R.id.tv_bianbeijia;
      TextView tvBianbeijia = (TextView) rootView.findViewById(id);
      if (tvBianbeijia == null) {
        break missingId;
      }

      id = R.id.tv_bianbeijian;
      TextView tvBianbeijian = (TextView) rootView.findViewById(id);
      if (tvBianbeijian == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = (TextView) rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root cast comes only after all nine lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new RealplayPtzWndBinding((RelativeLayout) rootView, ptzBottomBtn, ptzCloseBtn,
          ptzControlLy, ptzLeftBtn, ptzRightBtn, ptzTopBtn, tvBianbeijia, tvBianbeijian, tvSpeed);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
