/*
 * Wraps the act_wages_add_account_type layout, whose LinearLayout root holds an included title bar
 * and two TextViews, tvJisuanGd and tvJisuanKq. bind resolves the title bar first and wraps it in
 * a TitlebarBinding before looking up the text views, then passes all three to the private
 * constructor.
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

public final class ActWagesAddAccountTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the included title bar view, rather than the view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvJisuanGd;

  @NonNull
  public final TextView tvJisuanKq;

  private ActWagesAddAccountTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvJisuanGd,
      @NonNull TextView tvJisuanKq) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.tvJisuanGd = tvJisuanGd;
    this.tvJisuanKq = tvJisuanKq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesAddAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWagesAddAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_wages_add_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesAddAccountTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order titlebar, tv_jisuan_gd, tv_jisuan_kq. A null from any of them
    // breaks out with the id variable left at that ID, and the views after it are skipped.
    missingId: {
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_jisuan_gd;
      TextView tvJisuanGd = rootView.findViewById(id);
      if (tvJisuanGd == null) {
        break missingId;
      }

      id = R.id.tv_jisuan_kq;
      TextView tvJisuanKq = rootView.findViewById(id);
      if (tvJisuanKq == null) {
        break missingId;
      }

      return new ActWagesAddAccountTypeBinding((LinearLayout) rootView, binding_titlebar, tvJisuanGd,
          tvJisuanKq);
    }
    // For example, a root missing only tv_jisuan_kq gets past the first two checks and throws with
    // tv_jisuan_kq's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
