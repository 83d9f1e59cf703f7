/*
 * Binds the act_choice_nation layout: a LinearLayout root with an EditText, a ListView and an
 * included title bar wrapped as a TitlebarBinding. bind resolves the three ids in order (EditText,
 * ListView, title bar) and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent one. The inflate methods inflate the layout and
 * delegate to bind.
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

public final class ActChoiceNationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNameSerach;

  @NonNull
  public final ListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Private, so bind, after its null checks, is the only source of instances.
   */
  private ActChoiceNationBinding(@NonNull LinearLayout rootView, @NonNull EditText etNameSerach,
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
  public static ActChoiceNationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChoiceNationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Attaching, when asked for, happens by hand so that root stays
    // the inflated view.
    View root = inflater.inflate(R.layout.act_choice_nation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to LinearLayout happens only after all three lookups succeed.
   */
  @NonNull
  public static ActChoiceNationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      EditText etNameSerach = rootView.findViewById(R.id.et_name_serach);
      if (etNameSerach == null) {
        id = R.id.et_name_serach;
        break missingId;
      }
      ListView lvListview = rootView.findViewById(R.id.lv_listview);
      if (lvListview == null) {
        id = R.id.lv_listview;
        break missingId;
      }
      View titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        id = R.id.titlebar;
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);
      return new ActChoiceNationBinding((LinearLayout) rootView, etNameSerach, lvListview,
          binding_titlebar);
    }
    // With et_name_serach and titlebar both absent, id is R.id.et_name_serach, and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
