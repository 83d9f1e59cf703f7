/*
 * Binds the views of the power_manager_new_record_item layout to typed fields so callers can reach
 * them without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated root to bind directly. bind checks
 * every required child in a fixed order and calls the private constructor only after that, so any
 * instance it returns has all fields set. A missing child instead raises a NullPointerException
 * naming its resource id. The root and the item field hold the same LinearLayout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class PowerManagerNewRecordItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView deviceNo;

  @NonNull
  public final TextView ia;

  @NonNull
  public final TextView ib;

  @NonNull
  public final TextView ic;

  /**
   * Not looked up by id: bind casts the root itself into this field, so item and getRoot() return
   * the same object, and it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView powerTotal;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final LinearLayout statusLin;

  @NonNull
  public final TextView statusPoint;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView ua;

  @NonNull
  public final TextView ub;

  @NonNull
  public final TextView uc;

  @NonNull
  public final TextView v1;

  @NonNull
  public final TextView v2;

  @NonNull
  public final TextView v3;

  @NonNull
  public final TextView v4;

  @NonNull
  public final TextView v5;

  /**
   * Private, so bind is the only way to build an instance; it stores the views as given and does
   * no checks of its own.
   */
  private PowerManagerNewRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createTime, @NonNull TextView deviceNo, @NonNull TextView ia,
      @NonNull TextView ib, @NonNull TextView ic, @NonNull LinearLayout item,
      @NonNull TextView powerTotal, @NonNull ImageView statusImage,
      @NonNull LinearLayout statusLin, @NonNull TextView statusPoint, @NonNull TextView statusText,
      @NonNull TextView ua, @NonNull TextView ub, @NonNull TextView uc, @NonNull TextView v1,
      @NonNull TextView v2, @NonNull TextView v3, @NonNull TextView v4, @NonNull TextView v5) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.deviceNo = deviceNo;
    this.ia = ia;
    this.ib = ib;
    this.ic = ic;
    this.item = item;
    this.powerTotal = powerTotal;
    this.statusImage = statusImage;
    this.statusLin = statusLin;
    this.statusPoint = statusPoint;
    this.statusText = statusText;
    this.ua = ua;
    this.ub = ub;
    this.uc = uc;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerManagerNewRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflater has no parent to create the root's
    // layout parameters from and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerManagerNewRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here: passing false makes inflate return the inflated root
    // rather than the parent, which is the view bind must search; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.power_manager_new_record_item, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent, the
    // addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerManagerNewRecordItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.createTime;
      // findViewById searches the root and all its descendants; a view found under this id but of
      // another class makes the cast throw ClassCastException rather than the missing-view error.
      TextView createTime = (TextView) rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several children are absent:
      // with both deviceNo and ia missing, deviceNo is named because its check comes first.
      id = R.id.deviceNo;
      TextView deviceNo = (TextView) rootView.findViewById(id);
      if (deviceNo == null) {
        break missingId;
      }

      id = R.id.ia;
      TextView ia = (TextView) rootView.findViewById(id);
      if (ia == null) {
        break missingId;
      }

      id = R.id.ib;
      TextView ib = (TextView) rootView.findViewById(id);
      if (ib == null) {
        break missingId;
      }

      id = R.id.ic;
      TextView ic = (TextView) rootView.findViewById(id);
      if (ic == null) {
        break missingId;
      }

      // The root itself is cast here with no lookup, so a root that is not a LinearLayout throws
      // ClassCastException at this point, after the five checks before it have passed.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.powerTotal;
      TextView powerTotal = (TextView) rootView.findViewById(id);
      if (powerTotal == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = (ImageView) rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.statusLin;
      LinearLayout statusLin = (LinearLayout) rootView.findViewById(id);
      if (statusLin == null) {
        break missingId;
      }

      id = R.id.statusPoint;
      TextView statusPoint = (TextView) rootView.findViewById(id);
      if (statusPoint == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.ua;
      TextView ua = (TextView) rootView.findViewById(id);
      if (ua == null) {
        break missingId;
      }

      id = R.id.ub;
      TextView ub = (TextView) rootView.findViewById(id);
      if (ub == null) {
        break missingId;
      }

      id = R.id.uc;
      TextView uc = (TextView) rootView.findViewById(id);
      if (uc == null) {
        break missingId;
      }

      id = R.id.v1;
      TextView v1 = (TextView) rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      TextView v2 = (TextView) rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      TextView v3 = (TextView) rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      TextView v4 = (TextView) rootView.findViewById(id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      TextView v5 = (TextView) rootView.findViewById(id);
      if (v5 == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor; it already passed the same cast for
      // item, so this one cannot fail.
      return new PowerManagerNewRecordItemBinding((LinearLayout) rootView, createTime, deviceNo, ia,
          ib, ic, item, powerTotal, statusImage, statusLin, statusPoint, statusText, ua, ub, uc, v1,
          v2, v3, v4, v5);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. For
    // example, a missing powerTotal is reported as com.miretor.gomeet:id/powerTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
