/*
 * Binds the mine_act_compony layout, exposing a text view, an included title bar as its own
 * binding, and two further text views. inflate creates the view tree and passes it to bind. bind
 * checks each child in turn and calls the private constructor only once all four are present.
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

public final class MineActComponyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnComponyBind;

  /**
   * This is a nested TitlebarBinding rather than a view, and it is built partway through bind,
   * before the two title text views are checked.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvCompanyTitle;

  @NonNull
  public final TextView tvCompanyTitleDown;

  private MineActComponyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnComponyBind,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvCompanyTitle,
      @NonNull TextView tvCompanyTitleDown) {
    this.rootView = rootView;
    this.btnComponyBind = btnComponyBind;
    this.titlebar = titlebar;
    this.tvCompanyTitle = tvCompanyTitle;
    this.tvCompanyTitleDown = tvCompanyTitleDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActComponyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActComponyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is forced off lets the layout take the parent's layout
    // parameters without being added to it; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.mine_act_compony, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActComponyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_compony_bind;
      TextView btnComponyBind = rootView.findViewById(id);
      if (btnComponyBind == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // This runs before tv_company_title is checked, so the title bar binding is built even when
      // a later lookup breaks out and the whole bind throws.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_company_title;
      TextView tvCompanyTitle = rootView.findViewById(id);
      if (tvCompanyTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_title_down;
      TextView tvCompanyTitleDown = rootView.findViewById(id);
      if (tvCompanyTitleDown == null) {
        break missingId;
      }

      return new MineActComponyBinding((LinearLayout) rootView, btnComponyBind, binding_titlebar,
          tvCompanyTitle, tvCompanyTitleDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
