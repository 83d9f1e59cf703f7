/*
 * Binds the high model screen: a layout shown as a no-message hint, a pull-to-refresh list from
 * the handmark pulltorefresh library, a title bar bound through its own binding class, and a
 * project name text view. Both inflate overloads create the layout and pass its root to bind. bind
 * resolves the four views by id in field order and constructs the instance only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActivityHighModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linHintNomessage;

  @NonNull
  public final PullToRefreshListView lvListview;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvProjectname;

  private ActivityHighModelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHintNomessage, @NonNull PullToRefreshListView lvListview,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.linHintNomessage = linHintNomessage;
    this.lvListview = lvListview;
    this.titlebar = titlebar;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the inflater build matching layout params; the root
    // is added on the next line, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_high_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the most recent lookup, so a break leaves the missing view's id for the
    // error after the block.
    missingId: {
      id = R.id.lin_hint_nomessage;
      LinearLayout linHintNomessage = rootView.findViewById(id);
      if (linHintNomessage == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      // The found view is cast to the library's PullToRefreshListView on assignment; a plain
      // ListView or any other class under this id throws ClassCastException.
      PullToRefreshListView lvListview = rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Built before the final lookup; if tv_projectname is then missing, this nested binding is
      // discarded and the method throws.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_projectname;
      // Checked last, so a layout lacking both the hint layout and this text view reports only
      // lin_hint_nomessage.
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityHighModelBinding((LinearLayout) rootView, linHintNomessage, lvListview,
          binding_titlebar, tvProjectname);
    }
    // Example: if only tv_projectname is missing, the message ends with its full resource name
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
