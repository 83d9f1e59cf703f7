/*
 * Gives typed access to the views of the act_guide_choice layout: a LinearLayout root with a text
 * view, three LinearLayouts and an included title bar. The inflate overloads and direct calls both
 * pass through bind. bind searches for the five views in order and calls the private constructor
 * only when all are present, so every public field is non-null. Otherwise it throws naming the
 * view it could not find.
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

public final class ActGuideChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout linContractor;

  @NonNull
  public final LinearLayout linGirl;

  @NonNull
  public final LinearLayout linSubContractor;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActGuideChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull LinearLayout linContractor, @NonNull LinearLayout linGirl,
      @NonNull LinearLayout linSubContractor, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.linContractor = linContractor;
    this.linGirl = linGirl;
    this.linSubContractor = linSubContractor;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGuideChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGuideChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the parent only shapes layout params. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_guide_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGuideChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups in order. If lin_girl is missing, id is R.id.lin_girl at the break, and neither
    // lin_subContractor nor the title bar is searched.
    missingId: {
      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.lin_contractor;
      LinearLayout linContractor = rootView.findViewById(id);
      if (linContractor == null) {
        break missingId;
      }

      id = R.id.lin_girl;
      LinearLayout linGirl = rootView.findViewById(id);
      if (linGirl == null) {
        break missingId;
      }

      id = R.id.lin_subContractor;
      LinearLayout linSubContractor = rootView.findViewById(id);
      if (linSubContractor == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // Fails with ClassCastException when the root is not a LinearLayout.
      return new ActGuideChoiceBinding((LinearLayout) rootView, firstText, linContractor, linGirl,
          linSubContractor, binding_titlebar);
    }
    // The id of the failed lookup is resolved to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
