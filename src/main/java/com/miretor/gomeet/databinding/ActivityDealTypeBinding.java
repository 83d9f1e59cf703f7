/*
 * Gives typed access to the deal type screen: two text views, alarm audit and alarm deal, plus an
 * included title bar bound through its own binding class. The inflate overloads build the view
 * tree and pass its root to bind. bind finds each required view by id and constructs the instance
 * only if none is missing; otherwise it throws with the resource name of the absent view.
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

public final class ActivityDealTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmAudit;

  @NonNull
  public final TextView alarmDeal;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  private ActivityDealTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmAudit,
      @NonNull TextView alarmDeal, @NonNull TitlebarByBtntextviewBinding title) {
    this.rootView = rootView;
    this.alarmAudit = alarmAudit;
    this.alarmDeal = alarmDeal;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; the inflater uses parent only for layout
    // params, and the manual addView below throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_deal_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check breaks out of this block on the first null lookup, so later views are not
    // searched once one is missing.
    missingId: {
      // Lookups run in field order: audit, deal, then title. With both alarm views absent, only
      // the audit id is reported.
      id = R.id.alarm_audit;
      TextView alarmAudit = rootView.findViewById(id);
      if (alarmAudit == null) {
        break missingId;
      }

      id = R.id.alarm_deal;
      TextView alarmDeal = rootView.findViewById(id);
      if (alarmDeal == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      // The root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ActivityDealTypeBinding((LinearLayout) rootView, alarmAudit, alarmDeal,
          binding_title);
    }
    // id is left at the failed lookup, so the message names that view, for example ending in
    // :id/alarm_deal when only the deal view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
