/*
 * Collects the input fields and labels of the accept_project_wait_activity layout, rooted in a
 * RelativeLayout, into one holder. Inflating through either inflate method ends in bind, which
 * looks up seven views by id, takes the root itself as the eighth, and throws on the first absent
 * id. Callers then reach each view as a final field for the holder's lifetime. getRoot returns the
 * view to install as content.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class AcceptProjectWaitActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAcceptProjectWaitActivityPay;

  @NonNull
  public final TextView etAcceptProjectWaitActivityRange;

  /**
   * This field holds the same object as rootView, since bind assigns the root to it rather than
   * looking it up.
   */
  @NonNull
  public final RelativeLayout rlAcceptProjectWaitActivityParent;

  @NonNull
  public final TextView tvAcceptProjectWaitActivityCancel;

  @NonNull
  public final TextView tvAcceptProjectWaitActivityCompany;

  @NonNull
  public final TextView tvAcceptProjectWaitActivityEnter;

  @NonNull
  public final TextView tvAcceptProjectWaitActivityName;

  @NonNull
  public final TextView tvAcceptProjectWaitActivityTitle;

  private AcceptProjectWaitActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAcceptProjectWaitActivityPay,
      @NonNull TextView etAcceptProjectWaitActivityRange,
      @NonNull RelativeLayout rlAcceptProjectWaitActivityParent,
      @NonNull TextView tvAcceptProjectWaitActivityCancel,
      @NonNull TextView tvAcceptProjectWaitActivityCompany,
      @NonNull TextView tvAcceptProjectWaitActivityEnter,
      @NonNull TextView tvAcceptProjectWaitActivityName,
      @NonNull TextView tvAcceptProjectWaitActivityTitle) {
    this.rootView = rootView;
    this.etAcceptProjectWaitActivityPay = etAcceptProjectWaitActivityPay;
    this.etAcceptProjectWaitActivityRange = etAcceptProjectWaitActivityRange;
    this.rlAcceptProjectWaitActivityParent = rlAcceptProjectWaitActivityParent;
    this.tvAcceptProjectWaitActivityCancel = tvAcceptProjectWaitActivityCancel;
    this.tvAcceptProjectWaitActivityCompany = tvAcceptProjectWaitActivityCompany;
    this.tvAcceptProjectWaitActivityEnter = tvAcceptProjectWaitActivityEnter;
    this.tvAcceptProjectWaitActivityName = tvAcceptProjectWaitActivityName;
    this.tvAcceptProjectWaitActivityTitle = tvAcceptProjectWaitActivityTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptProjectWaitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience path with no parent and no attaching; the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptProjectWaitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned view equal to the
    // layout root. Otherwise inflate would return the parent, and bind would search the wrong
    // view. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.accept_project_wait_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptProjectWaitActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.et_accept_project_wait_activity_pay;
      EditText etAcceptProjectWaitActivityPay = rootView.findViewById(id);
      if (etAcceptProjectWaitActivityPay == null) {
        break missingId;
      }

      id = R.id.et_accept_project_wait_activity_range;
      // Bound as a TextView, so the field exposes only TextView methods whatever concrete widget
      // the layout declares for this id.
      TextView etAcceptProjectWaitActivityRange = rootView.findViewById(id);
      if (etAcceptProjectWaitActivityRange == null) {
        break missingId;
      }

      // No findViewById and no null check are needed: the root is the view being bound, and the
      // cast fails with ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rlAcceptProjectWaitActivityParent = (RelativeLayout) rootView;

      id = R.id.tv_accept_project_wait_activity_cancel;
      TextView tvAcceptProjectWaitActivityCancel = rootView.findViewById(id);
      if (tvAcceptProjectWaitActivityCancel == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_wait_activity_company;
      TextView tvAcceptProjectWaitActivityCompany = rootView.findViewById(id);
      if (tvAcceptProjectWaitActivityCompany == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_wait_activity_enter;
      TextView tvAcceptProjectWaitActivityEnter = rootView.findViewById(id);
      if (tvAcceptProjectWaitActivityEnter == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_wait_activity_name;
      TextView tvAcceptProjectWaitActivityName = rootView.findViewById(id);
      if (tvAcceptProjectWaitActivityName == null) {
        break missingId;
      }

      id = R.id.tv_accept_project_wait_activity_title;
      TextView tvAcceptProjectWaitActivityTitle = rootView.findViewById(id);
      if (tvAcceptProjectWaitActivityTitle == null) {
        break missingId;
      }

      // The second argument of this constructor call is the same root object as the first, so
      // rootView and rlAcceptProjectWaitActivityParent always hold one reference.
      return new AcceptProjectWaitActivityBinding((RelativeLayout) rootView,
          etAcceptProjectWaitActivityPay, etAcceptProjectWaitActivityRange,
          rlAcceptProjectWaitActivityParent, tvAcceptProjectWaitActivityCancel,
          tvAcceptProjectWaitActivityCompany, tvAcceptProjectWaitActivityEnter,
          tvAcceptProjectWaitActivityName, tvAcceptProjectWaitActivityTitle);
    }
    // For example, if the company label is absent but the pay and range fields are present, id was
    // last set to the company id before the break, and that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
