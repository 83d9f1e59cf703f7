/*
 * Binds the views of the act_choice_provice layout to typed, non-null fields. Either inflate
 * method builds the view tree and passes its root to bind, or bind can be called on a root that is
 * already inflated. bind looks up the search field, the list and the titlebar in turn, wraps the
 * titlebar in its own binding, and throws with the name of the first id it cannot find.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActChoiceProviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final ListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActChoiceProviceBinding(@NonNull LinearLayout rootView, @NonNull EditText etNameSerach,
      @NonNull ListView lvListview, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.etNameSerach = etNameSerach;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChoiceProviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChoiceProviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout parameters for the root. Attaching is
    // done on the next line instead, so with attachToParent true a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_choice_provice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChoiceProviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.et_name_serach;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth, not only as direct children.
      EditText etNameSerach = rootView.findViewById(id);
      if (etNameSerach == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      ListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException even
      // after every lookup has succeeded.
      return new ActChoiceProviceBinding((LinearLayout) rootView, etNameSerach, lvListview,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
