/*
 * Holds typed references to the views of the act_workerotherinfocustom_update layout: two
 * EditTexts, two LinearLayout containers, a ListView, two TextViews and a nested title bar
 * binding. inflate builds the view tree and passes its root to bind. bind looks up the eight
 * children in the order written and only then calls the private constructor, so every field of a
 * returned instance is non-null. A missing child makes bind throw with that view's resource name.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWorkerotherinfocustomUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final LinearLayout linEdit;

  @NonNull
  public final LinearLayout linHeight;

  @NonNull
  public final ListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvShowdatepic;

  @NonNull
  public final TextView tvSubmit;

  private ActWorkerotherinfocustomUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etHeight, @NonNull EditText etValue, @NonNull LinearLayout linEdit,
      @NonNull LinearLayout linHeight, @NonNull ListView lvListview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvShowdatepic,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etHeight = etHeight;
    this.etValue = etValue;
    this.linEdit = linEdit;
    this.linHeight = linHeight;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvShowdatepic = tvShowdatepic;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWorkerotherinfocustomUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerotherinfocustomUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_workerotherinfocustom_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWorkerotherinfocustomUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so each ID may sit at any depth.
      id = R.id.et_height;
      EditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_value;
      EditText etValue = rootView.findViewById(id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.lin_edit;
      LinearLayout linEdit = rootView.findViewById(id);
      if (linEdit == null) {
        break missingId;
      }

      id = R.id.lin_height;
      LinearLayout linHeight = rootView.findViewById(id);
      if (linHeight == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      ListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View because it is wrapped by TitlebarBinding.bind rather than stored
      // directly.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_showdatepic;
      TextView tvShowdatepic = rootView.findViewById(id);
      if (tvShowdatepic == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActWorkerotherinfocustomUpdateBinding((LinearLayout) rootView, etHeight, etValue,
          linEdit, linHeight, lvListview, binding_titlebar, tvShowdatepic, tvSubmit);
    }
    // Reached only by a break, so id holds the lookup that failed. For example, if lin_height is
    // missing, id is R.id.lin_height, the message names it, and the four lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
