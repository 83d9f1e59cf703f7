/*
 * Binds new_team_leader_detail, a LinearLayout holding three LineTextView views, to typed fields.
 * The inflate overloads create the tree and call bind on its root. bind looks up new_content,
 * new_process_content and new_project_end_content in order and stops at the first one not found,
 * reporting its resource name in a NullPointerException. The three fields are typed as the
 * project's LineTextView.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.LineTextView;

public final class NewTeamLeaderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineTextView newContent;

  @NonNull
  public final LineTextView newProcessContent;

  @NonNull
  public final LineTextView newProjectEndContent;

  private NewTeamLeaderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LineTextView newContent, @NonNull LineTextView newProcessContent,
      @NonNull LineTextView newProjectEndContent) {
    this.rootView = rootView;
    this.newContent = newContent;
    this.newProcessContent = newProcessContent;
    this.newProjectEndContent = newProjectEndContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTeamLeaderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTeamLeaderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this layout's root, which is what bind receives.
    // Manual attaching below then requires a non-null parent.
    View root = inflater.inflate(R.layout.new_team_leader_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTeamLeaderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById's result is cast to LineTextView through the assignment. A view with this id
      // of a different class throws a ClassCastException rather than reaching the null check.
      LineTextView newContent = rootView.findViewById(R.id.new_content);
      if (newContent == null) {
        id = R.id.new_content;
        break missingId;
      }

      // The lookups are independent of each other. Only their order matters, because it decides
      // which missing id gets reported when several are absent.
      LineTextView newProcessContent = rootView.findViewById(R.id.new_process_content);
      if (newProcessContent == null) {
        id = R.id.new_process_content;
        break missingId;
      }

      LineTextView newProjectEndContent = rootView.findViewById(R.id.new_project_end_content);
      if (newProjectEndContent == null) {
        id = R.id.new_project_end_content;
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Only when all three lookups have succeeded
      // is the binding built with them.
      return new NewTeamLeaderDetailBinding((LinearLayout) rootView, newContent, newProcessContent,
          newProjectEndContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
