/*
 * Binds the act_scanidnum_back_addworker_sensetime layout: two buttons, an image view, a
 * LinearLayout, two EditText fields, a nested title bar binding and a plain View. Callers use
 * either inflate overload or pass an existing root to bind. bind resolves eight ids in a fixed
 * order and wraps the title bar in a TitlebarBinding. It either returns an instance with every
 * field set or throws NullPointerException naming the first id it could not find.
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

public final class ActScanidnumBackAddworkerSensetimeBinding implements ViewBinding {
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

  @NonNull
  public final EditText mytvExpiryday;

  @NonNull
  public final EditText mytvRetreat;

  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Held as a plain View, so bind accepts any view type under R.id.view_divider_2 without a cast
   * failure.
   */
  @NonNull
  public final View viewDivider2;

  private ActScanidnumBackAddworkerSensetimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAgainscan, @NonNull Button buttonSubmit, @NonNull ImageView ivImage,
      @NonNull LinearLayout linBottom, @NonNull EditText mytvExpiryday,
      @NonNull EditText mytvRetreat, @NonNull TitlebarBinding titlebar, @NonNull View viewDivider2) {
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
  public static ActScanidnumBackAddworkerSensetimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot into a hierarchy
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanidnumBackAddworkerSensetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root instead of parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.act_scanidnum_back_addworker_sensetime, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanidnumBackAddworkerSensetimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eight lookups run in the order button_againscan, button_submit, iv_image, lin_bottom,
    // mytv_expiryday, mytv_retreat, titlebar, view_divider_2. The first null breaks out with id
    // still set to that view's id.
    missingId: {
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
      // Runs only after titlebar is found non-null, and before view_divider_2 is checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.view_divider_2;
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, matching the type returned by getRoot.
      return new ActScanidnumBackAddworkerSensetimeBinding((LinearLayout) rootView, buttonAgainscan,
          buttonSubmit, ivImage, linBottom, mytvExpiryday, mytvRetreat, binding_titlebar,
          viewDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than a null return, so inflate and
    // bind never hand back a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
