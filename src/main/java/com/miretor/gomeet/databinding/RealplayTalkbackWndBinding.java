/*
 * Wraps the realplay_talkback_wnd view tree: a RelativeLayout root with a close ImageButton, a
 * control Button and a RingView. inflate builds the tree and passes its root to bind, which looks
 * up the three children by id in order. bind returns an instance holding them in final fields, or
 * throws NullPointerException naming the first id it could not find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.videogo.widget.RingView;

public final class RealplayTalkbackWndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton talkbackCloseBtn;

  /**
   * This child is a Button, not an ImageButton like the close control, so the layout must declare
   * it with a matching class for the cast in bind to succeed.
   */
  @NonNull
  public final Button talkbackControlBtn;

  @NonNull
  public final RingView talkbackRv;

  private RealplayTalkbackWndBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton talkbackCloseBtn, @NonNull Button talkbackControlBtn,
      @NonNull RingView talkbackRv) {
    this.rootView = rootView;
    this.talkbackCloseBtn = talkbackCloseBtn;
    this.talkbackControlBtn = talkbackControlBtn;
    this.talkbackRv = talkbackRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealplayTalkbackWndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealplayTalkbackWndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches with addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.realplay_talkback_wnd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealplayTalkbackWndBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.talkback_close_btn;
      ImageButton talkbackCloseBtn = (ImageButton) rootView.findViewById(id);
      if (talkbackCloseBtn == null) {
        break missingId;
      }

      id = R.id.talkback_control_btn;
      Button talkbackControlBtn = (Button) rootView.findViewById(id);
      if (talkbackControlBtn == null) {
        break missingId;
      }

      id = R.id.talkback_rv;
      // RingView comes from an outside package, so the layout must declare this id with that
      // class, or the cast throws ClassCastException.
      RingView talkbackRv = (RingView) rootView.findViewById(id);
      if (talkbackRv == null) {
        break missingId;
      }

      // The root is cast only after all three children are found.
      return new RealplayTalkbackWndBinding((RelativeLayout) rootView, talkbackCloseBtn,
          talkbackControlBtn, talkbackRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
