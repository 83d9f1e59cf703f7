/*
 * Holds typed references to the activity_san_he_scan_card_back layout: two Buttons, an ImageView,
 * a bottom LinearLayout, two EditTexts, a TitlebarBinding and a divider View. inflate produces the
 * view tree and delegates to bind. bind resolves the eight ids one after another, wraps the
 * titlebar view in TitlebarBinding, and builds the holder only when all of them resolved. A
 * missing id ends the search at once, and its resource name goes into the thrown
 * NullPointerException.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivitySanHeScanCardBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAgainscan;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout linBottom;

  /**
   * These two fields are EditText. If the layout puts another widget class under mytv_expiryday or
   * mytv_retreat, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText mytvExpiryday;

  @NonNull
  public final EditText mytvRetreat;

  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * This field is typed as plain View, so any widget under view_divider_2 is accepted; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View viewDivider2;

  private ActivitySanHeScanCardBackBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAgainscan, @NonNull Button buttonSubmit, @NonNull ImageView ivImage,
      @NonNull LinearLayout linBottom, @NonNull EditText mytvExpiryday,
      @NonNull EditText mytvRetreat, @NonNull TitlebarBinding titlebar,
      @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.buttonAgainscan = buttonAgainscan;
    this.buttonSubmit = buttonSubmit;
    this.ivImage = ivImage;
    this.linBottom = linBottom;
    this.mytvExpiryday = mytvExpiryday;
    this.mytvRetreat = mytvRetreat;
    this.titlebar = titlebar;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySanHeScanCardBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySanHeScanCardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added to parent afterwards, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_san_he_scan_card_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySanHeScanCardBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in declaration order, and the first null decides the reported id. For example,
      // a missing button_submit is named even if iv_image is also absent.
      id = R.id.button_againscan;
      Button buttonAgainscan = rootView.findViewById(id);
      if (buttonAgainscan == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = rootView.findViewById(id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.mytv_expiryday;
      EditText mytvExpiryday = rootView.findViewById(id);
      if (mytvExpiryday == null) {
        break missingId;
      }

      id = R.id.mytv_retreat;
      EditText mytvRetreat = rootView.findViewById(id);
      if (mytvRetreat == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // TitlebarBinding is built before view_divider_2 is looked up, so its own lookups run
      // whether or not that last view exists.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.view_divider_2;
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters. The two Buttons and the two
      // EditTexts share types, so a swap would still compile. The root cast throws if the root is
      // not a LinearLayout.
      return new ActivitySanHeScanCardBackBinding((LinearLayout) rootView, buttonAgainscan,
          buttonSubmit, ivImage, linBottom, mytvExpiryday, mytvRetreat, binding_titlebar,
          viewDivider2);
    }
    // id keeps the value from the failed step, so the name in the message matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
