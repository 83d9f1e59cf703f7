/*
 * Binds the act_record_work_billdetail_for_history layout: a ListView, an included title bar
 * exposed through TitlebarBinding, and two TextViews. bind looks these up in a fixed order,
 * building the title bar's nested binding as soon as its root is found and before the text views
 * are checked. The holder is returned only if all four views exist; otherwise a
 * NullPointerException names the first missing id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActRecordWorkBilldetailForHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvWorkComfBilldetail;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvWorkComfBilldetailCreatedate;

  @NonNull
  public final TextView tvWorkComfBilldetailProjectname;

  private ActRecordWorkBilldetailForHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvWorkComfBilldetail, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvWorkComfBilldetailCreatedate,
      @NonNull TextView tvWorkComfBilldetailProjectname) {
    this.rootView = rootView;
    this.lvWorkComfBilldetail = lvWorkComfBilldetail;
    this.titlebar = titlebar;
    this.tvWorkComfBilldetailCreatedate = tvWorkComfBilldetailCreatedate;
    this.tvWorkComfBilldetailProjectname = tvWorkComfBilldetailProjectname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordWorkBilldetailForHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordWorkBilldetailForHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root stays the layout's own root; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.act_record_work_billdetail_for_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordWorkBilldetailForHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lv_work_comf_billdetail;
      ListView lvWorkComfBilldetail = (ListView) rootView.findViewById(id);
      if (lvWorkComfBilldetail == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Built mid-sequence; if either text view lookup fails afterwards, this nested binding is
      // discarded and only the exception escapes.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_work_comf_billdetail_createdate;
      // The cast throws ClassCastException if the layout places a non-TextView under this id,
      // which is a different failure from the missing-view path.
      TextView tvWorkComfBilldetailCreatedate = (TextView) rootView.findViewById(id);
      if (tvWorkComfBilldetailCreatedate == null) {
        break missingId;
      }

      id = R.id.tv_work_comf_billdetail_projectname;
      TextView tvWorkComfBilldetailProjectname = (TextView) rootView.findViewById(id);
      if (tvWorkComfBilldetailProjectname == null) {
        break missingId;
      }

      // Argument order matches the constructor, with the nested binding passed in place of the raw
      // title bar view.
      return new ActRecordWorkBilldetailForHistoryBinding((LinearLayout) rootView,
          lvWorkComfBilldetail, binding_titlebar, tvWorkComfBilldetailCreatedate,
          tvWorkComfBilldetailProjectname);
    }
    // For example, if only tv_work_comf_billdetail_projectname is missing, the three earlier
    // lookups pass and the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
