/*
 * Keeps typed references to the activity_waiting_reworker_information layout: a TextView, a
 * LinearLayout and an included title bar wrapped as a nested TitlebarBinding, all under a
 * LinearLayout root. inflate builds the view tree and hands it to bind. bind looks up the three
 * IDs in order and throws an exception naming the first one that is absent.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityWaitingReworkerInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView download;

  @NonNull
  public final LinearLayout lvListview;

  /**
   * This field holds a nested binding built from the view with R.id.titlebar, not the view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityWaitingReworkerInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView download, @NonNull LinearLayout lvListview,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.download = download;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitingReworkerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitingReworkerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_waiting_reworker_information, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitingReworkerInformationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name a missing one.
    int id;
    missingId: {
      id = R.id.download;
      TextView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      LinearLayout lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // This is found as a plain View and then wrapped, because the field's type is the nested
      // binding and not a widget class.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is made only after this view has been found, so a missing titlebar ID
      // is reported here as R.id.titlebar.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // This is reached only when download, lv_listview and titlebar were all found. The root must
      // be a LinearLayout for the cast.
      return new ActivityWaitingReworkerInformationBinding((LinearLayout) rootView, download,
          lvListview, binding_titlebar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
