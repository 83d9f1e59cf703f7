/*
 * Gives typed access to the show_qrd_activity layout: a LinearLayout root with an image view, a
 * project name text view and an included title bar. Callers get an instance from inflate, which
 * inflates the layout and then calls bind, or from bind on an existing tree. bind finds the image,
 * then the title bar, then the text view, and stops at the first one missing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ShowQrdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShowQrdActivity;

  /**
   * Holds a binding object for the title bar rather than the raw view, so its own children are
   * reached through it.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvProjectname;

  private ShowQrdActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShowQrdActivity, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.ivShowQrdActivity = ivShowQrdActivity;
    this.titlebar = titlebar;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowQrdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowQrdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.show_qrd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowQrdActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_show_qrd_activity;
      ImageView ivShowQrdActivity = rootView.findViewById(id);
      if (ivShowQrdActivity == null) {
        break missingId;
      }

      // The title bar view is checked for null here first, and only a view that was found is
      // passed to TitlebarBinding.bind.
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Anything thrown inside this call leaves the method directly instead of reaching the
      // missing-id handler below.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // If this lookup fails, the title bar has already been bound, but the exception discards the
      // work done so far.
      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      return new ShowQrdActivityBinding((LinearLayout) rootView, ivShowQrdActivity,
          binding_titlebar, tvProjectname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
