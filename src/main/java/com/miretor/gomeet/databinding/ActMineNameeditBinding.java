/*
 * Binds the act_mine_nameedit layout: an EditText under the id activity_natural_email, a nested
 * title-bar binding and the tvbtn_mine_emailedit text view. The inflate overloads create the tree
 * and pass its root to bind. bind checks the three ids in that order, throws naming the first
 * absent one, and otherwise returns an instance wrapping the root.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActMineNameeditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText here, though the same id names a TextView in the myinfo authority binding; each
   * field type must match the view its own layout places under that id.
   */
  @NonNull
  public final EditText activityNaturalEmail;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvbtnMineEmailedit;

  private ActMineNameeditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityNaturalEmail, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvbtnMineEmailedit) {
    this.rootView = rootView;
    this.activityNaturalEmail = activityNaturalEmail;
    this.titlebar = titlebar;
    this.tvbtnMineEmailedit = tvbtnMineEmailedit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMineNameeditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineNameeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind needs;
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.act_mine_nameedit, parent, false);
    // parent must be non-null here or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMineNameeditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_natural_email;
      EditText activityNaturalEmail = rootView.findViewById(id);
      if (activityNaturalEmail == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Built from the found sub-tree before tvbtn_mine_emailedit is checked; if that check fails,
      // this binding is discarded and the exception names tvbtn_mine_emailedit.
      TitlebarBinding titlebarBinding = TitlebarBinding.bind(titlebar);

      id = R.id.tvbtn_mine_emailedit;
      TextView tvbtnMineEmailedit = rootView.findViewById(id);
      if (tvbtnMineEmailedit == null) {
        break missingId;
      }

      return new ActMineNameeditBinding((LinearLayout) rootView, activityNaturalEmail,
          titlebarBinding, tvbtnMineEmailedit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
