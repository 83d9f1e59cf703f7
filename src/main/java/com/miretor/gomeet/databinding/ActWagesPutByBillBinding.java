/*
 * Holds typed references to the act_wages_put_by_bill layout: a nested title-bar binding and four
 * TextViews under a LinearLayout root. inflate creates the view tree and delegates to bind. bind
 * finds each child by id and throws a NullPointerException naming the first id it cannot find.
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

public final class ActWagesPutByBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for the included title bar, built by TitlebarBinding.bind rather than looked up as a
   * plain view.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvSubmit;

  private ActWagesPutByBillBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvEndtime,
      @NonNull TextView tvProjectname, @NonNull TextView tvStarttime, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.tvEndtime = tvEndtime;
    this.tvProjectname = tvProjectname;
    this.tvStarttime = tvStarttime;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWagesPutByBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWagesPutByBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the root joins parent only through the explicit
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.act_wages_put_by_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWagesPutByBillBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, where id
    // names the missing view.
    missingId: {
      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The included view is found first as a plain View, then wrapped. A child missing inside the
      // title bar is reported by TitlebarBinding.bind, not by this method.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_endtime;
      TextView tvEndtime = rootView.findViewById(id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = rootView.findViewById(id);
      if (tvStarttime == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActWagesPutByBillBinding((LinearLayout) rootView, binding_titlebar, tvEndtime,
          tvProjectname, tvStarttime, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
