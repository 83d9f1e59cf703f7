/*
 * Wraps the record_work_detail_show_photo view tree: a LinearLayout root holding an included title
 * bar and a ViewPager. bind finds the title bar's view by id and builds a nested TitlebarBinding
 * from it, then finds the ViewPager. It returns an instance holding both, or throws
 * NullPointerException naming the first id that was absent; inflate builds the tree and delegates
 * to bind.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.miretor.gomeet.R;

public final class RecordWorkDetailShowPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the included title bar rather than its View, so the title bar's
   * children are reached through this object.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final ViewPager viewPager;

  private RecordWorkDetailShowPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding titlebar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordWorkDetailShowPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordWorkDetailShowPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params; addView below attaches the view, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.record_work_detail_show_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordWorkDetailShowPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titlebar;
      // Kept as a plain View with no cast because it is handed whole to TitlebarBinding.bind,
      // which builds the nested binding from that subtree.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested bind runs before viewPager is looked up, so the title bar is bound first.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.viewPager;
      // A view with this id of another class throws ClassCastException instead of taking the
      // missing-id path.
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new RecordWorkDetailShowPhotoBinding((LinearLayout) rootView, binding_titlebar,
          viewPager);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
