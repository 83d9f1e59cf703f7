/*
 * Binds the act_recordandwagesbilldetail layout: two NonScrollListView lists, a pull-to-refresh
 * scroll view, an included title bar exposed as a TitlebarBinding, and a project-name TextView.
 * bind resolves these five in a fixed order, wrapping the title bar root in its nested binding
 * once that root is found. It returns the holder only when all five exist and otherwise throws a
 * NullPointerException naming the first missing id.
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

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollListView;

public final class ActRecordandwagesbilldetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both list fields use NonScrollListView from the app's own view package; the lookup casts to
   * that class, so a plain ListView under either id throws ClassCastException.
   */
  @NonNull
  public final NonScrollListView lvListviewrecord;

  @NonNull
  public final NonScrollListView lvListviewwages;

  @NonNull
  public final PullToRefreshScrollView rlvRefreshscrollview;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvProjectname;

  private ActRecordandwagesbilldetailBinding(@NonNull LinearLayout rootView,
      @NonNull NonScrollListView lvListviewrecord, @NonNull NonScrollListView lvListviewwages,
      @NonNull PullToRefreshScrollView rlvRefreshscrollview, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.lvListviewrecord = lvListviewrecord;
    this.lvListviewwages = lvListviewwages;
    this.rlvRefreshscrollview = rlvRefreshscrollview;
    this.titlebar = titlebar;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordandwagesbilldetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates the layout detached; the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordandwagesbilldetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters; attachToParent true with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.act_recordandwagesbilldetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordandwagesbilldetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_listviewrecord;
      NonScrollListView lvListviewrecord = (NonScrollListView) rootView.findViewById(id);
      if (lvListviewrecord == null) {
        break missingId;
      }

      id = R.id.lv_listviewwages;
      NonScrollListView lvListviewwages = (NonScrollListView) rootView.findViewById(id);
      if (lvListviewwages == null) {
        break missingId;
      }

      id = R.id.rlv_refreshscrollview;
      // The cast requires the view under rlv_refreshscrollview to be a PullToRefreshScrollView
      // from the handmark pulltorefresh library.
      PullToRefreshScrollView rlvRefreshscrollview = (PullToRefreshScrollView) rootView.findViewById(id);
      if (rlvRefreshscrollview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Created before the tv_projectname lookup; if that lookup fails, this nested binding is
      // lost and the exception names tv_projectname.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_projectname;
      TextView tvProjectname = (TextView) rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and all five views have passed their null checks by the
      // time this is reached.
      return new ActRecordandwagesbilldetailBinding((LinearLayout) rootView, lvListviewrecord,
          lvListviewwages, rlvRefreshscrollview, binding_titlebar, tvProjectname);
    }
    // For example, if lv_listviewwages and tv_projectname are both missing, id was set to
    // lv_listviewwages at the break, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
