/*
 * Gives typed access to the views of the act_facedetector_open layout: a LinearLayout root with a
 * pull-to-refresh list and an included title bar. The two inflate overloads and direct calls to
 * bind all meet in bind. bind finds both views by id and builds the object through the private
 * constructor only when neither is missing, so both public fields are non-null.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActFacedetectorOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActFacedetectorOpenBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvListview, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFacedetectorOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFacedetectorOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. It is added to the parent below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.act_facedetector_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFacedetectorOpenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Whichever lookup fails last wrote its id, so the exception below names exactly the missing
    // view. A missing list stops the search before the title bar is tried.
    missingId: {
      id = R.id.lv_listview;
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // Fails with ClassCastException if the given root is not a LinearLayout.
      return new ActFacedetectorOpenBinding((LinearLayout) rootView, lvListview, binding_titlebar);
    }
    // getResourceName converts the id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
