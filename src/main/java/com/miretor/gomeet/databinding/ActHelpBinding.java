/*
 * Gives typed access to the act_help layout's views: a LinearLayout root, an included title bar
 * wrapped in a TitlebarBinding, and two TextViews. The inflate overloads build the tree from the
 * layout resource and pass its root to bind. bind checks the title bar first and builds its nested
 * binding, then looks up the two TextViews, and only then constructs the instance.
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

public final class ActHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvHuifang;

  @NonNull
  public final TextView tvZhengfuduijie;

  /**
   * Only called from bind, after every reference has been checked for null.
   */
  private ActHelpBinding(@NonNull LinearLayout rootView, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvHuifang, @NonNull TextView tvZhengfuduijie) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.tvHuifang = tvHuifang;
    this.tvZhengfuduijie = tvZhengfuduijie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHelpBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Built before the TextViews are checked, so if tv_huifang is missing the nested binding
      // already exists and is discarded when the exception is thrown.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_huifang;
      TextView tvHuifang = rootView.findViewById(id);
      if (tvHuifang == null) {
        break missingId;
      }

      id = R.id.tv_zhengfuduijie;
      TextView tvZhengfuduijie = rootView.findViewById(id);
      if (tvZhengfuduijie == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new ActHelpBinding((LinearLayout) rootView, binding_titlebar, tvHuifang,
          tvZhengfuduijie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
