/*
 * Binds the act_recordwork_choice_worker layout: a LinearLayout root with ten required children,
 * including a CheckBox, an android.widget.SearchView and a PullToRefreshListView. Inflation always
 * ends in bind, which resolves every child by id in a fixed order and throws on the first one
 * missing. The titlebar child becomes a nested TitlebarBinding. All fields are final and set only
 * by the private constructor.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miretor.gomeet.R;

public final class ActRecordworkChoiceWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final PullToRefreshListView lvMineSupplier;

  @NonNull
  public final RelativeLayout relSendemail;

  /**
   * Declared as the platform android.widget.SearchView, so the view under this id must be that
   * class or a subclass.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEnddate;

  @NonNull
  public final TextView tvLoadtype;

  @NonNull
  public final TextView tvProjectname;

  private ActRecordworkChoiceWorkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull CheckBox cbAll,
      @NonNull PullToRefreshListView lvMineSupplier, @NonNull RelativeLayout relSendemail,
      @NonNull SearchView searchView, @NonNull TitlebarBinding titlebar, @NonNull TextView tvDate,
      @NonNull TextView tvEnddate, @NonNull TextView tvLoadtype, @NonNull TextView tvProjectname) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAll = cbAll;
    this.lvMineSupplier = lvMineSupplier;
    this.relSendemail = relSendemail;
    this.searchView = searchView;
    this.titlebar = titlebar;
    this.tvDate = tvDate;
    this.tvEnddate = tvEnddate;
    this.tvLoadtype = tvLoadtype;
    this.tvProjectname = tvProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordworkChoiceWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordworkChoiceWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is handled by the check below, so it
    // happens at most once.
    View root = inflater.inflate(R.layout.act_recordwork_choice_worker, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordworkChoiceWorkerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order here decides which id gets reported. If cb_all and tv_enddate were both missing,
    // the break happens at cb_all with id set to R.id.cb_all.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.lv_mine_supplier;
      PullToRefreshListView lvMineSupplier = rootView.findViewById(id);
      if (lvMineSupplier == null) {
        break missingId;
      }

      id = R.id.rel_sendemail;
      RelativeLayout relSendemail = rootView.findViewById(id);
      if (relSendemail == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The result is cast to SearchView at this assignment, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Wraps the titlebar view only after it was found; the nested binding is dropped if a later
      // lookup fails.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_enddate;
      TextView tvEnddate = rootView.findViewById(id);
      if (tvEnddate == null) {
        break missingId;
      }

      id = R.id.tv_loadtype;
      TextView tvLoadtype = rootView.findViewById(id);
      if (tvLoadtype == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      // Reached only after all ten lookups passed. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActRecordworkChoiceWorkerBinding((LinearLayout) rootView, btnSubmit, cbAll,
          lvMineSupplier, relSendemail, searchView, binding_titlebar, tvDate, tvEnddate, tvLoadtype,
          tvProjectname);
    }
    // This is always entered from a break, so id names the first missing view, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
