/*
 * Binds a layout whose root is a LinearLayout to typed references for its twenty required child
 * views: an editable remark field, four LinearLayout sections, an image button, a FrameLayout and
 * many text views. Both inflate methods build the tree from
 * R.layout.act_worker_pay_bill_sign_recordandwagesall and hand it to bind. bind looks up each id
 * in a fixed order and passes every view it finds to the private constructor. Nothing is kept
 * statically, so each inflate or bind call returns a separate set of references that the caller
 * reads through the public final fields or getRoot.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActWorkerPayBillSignRecordandwagesallBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view object bind received, narrowed
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageButton btnReturn;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout linRecorddetail;

  @NonNull
  public final LinearLayout linRemarkdetail;

  @NonNull
  public final LinearLayout linScreenshot;

  @NonNull
  public final LinearLayout linWagesdetail;

  @NonNull
  public final TextView tvCleansign;

  @NonNull
  public final TextView tvDatesignshowend;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvRdivider;

  @NonNull
  public final TextView tvRecordmoney;

  @NonNull
  public final TextView tvRecordtime;

  @NonNull
  public final TextView tvSigndays;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWagesmoney;

  @NonNull
  public final TextView tvWagestime;

  @NonNull
  public final TextView tvWorkername;

  /**
   * Looked up last, so bind reaches it only after the nineteen views before it are all found.
   */
  @NonNull
  public final FrameLayout writeSignTabletView;

  /**
   * Private, so instances come only from bind; it checks nothing itself and relies on bind having
   * confirmed that every argument is non-null.
   */
  private ActWorkerPayBillSignRecordandwagesallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAction, @NonNull ImageButton btnReturn, @NonNull EditText etRemark,
      @NonNull LinearLayout linRecorddetail, @NonNull LinearLayout linRemarkdetail,
      @NonNull LinearLayout linScreenshot, @NonNull LinearLayout linWagesdetail,
      @NonNull TextView tvCleansign, @NonNull TextView tvDatesignshowend,
      @NonNull TextView tvProjectname, @NonNull TextView tvRdivider,
      @NonNull TextView tvRecordmoney, @NonNull TextView tvRecordtime, @NonNull TextView tvSigndays,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull TextView tvWagesmoney,
      @NonNull TextView tvWagestime, @NonNull TextView tvWorkername,
      @NonNull FrameLayout writeSignTabletView) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnReturn = btnReturn;
    this.etRemark = etRemark;
    this.linRecorddetail = linRecorddetail;
    this.linRemarkdetail = linRemarkdetail;
    this.linScreenshot = linScreenshot;
    this.linWagesdetail = linWagesdetail;
    this.tvCleansign = tvCleansign;
    this.tvDatesignshowend = tvDatesignshowend;
    this.tvProjectname = tvProjectname;
    this.tvRdivider = tvRdivider;
    this.tvRecordmoney = tvRecordmoney;
    this.tvRecordtime = tvRecordtime;
    this.tvSigndays = tvSigndays;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvWagesmoney = tvWagesmoney;
    this.tvWagestime = tvWagestime;
    this.tvWorkername = tvWorkername;
    this.writeSignTabletView = writeSignTabletView;
  }

  /**
   * Returns the root with its LinearLayout type instead of the plain View declared by ViewBinding,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is built with no parent, gets no layout
   * parameters from a container and stays unattached.
   */
  @NonNull
  public static ActWorkerPayBillSignRecordandwagesallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWorkerPayBillSignRecordandwagesallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only so the inflater can create matching layout parameters;
    // false stops inflate from attaching, so it returns the root rather than the parent, and the
    // root is what bind needs.
    View root = inflater.inflate(R.layout.act_worker_pay_bill_sign_recordandwagesall, parent, false);
    // Attaching by hand happens only after inflation; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated, as long as every required id is under rootView and
   * rootView itself is a LinearLayout; findViewById searches rootView and all its descendants, so
   * the views may sit at any depth.
   */
  @NonNull
  public static ActWorkerPayBillSignRecordandwagesallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before its lookup, so on a null result the break leaves id naming
    // that view; for example, if tv_recordtime is absent, the twelve lookups before it succeed,
    // the seven after it are skipped and id ends as R.id.tv_recordtime.
    missingId: {
      id = R.id.btn_action;
      // The generic findViewById casts to the declared type, so a view with this id that is not a
      // TextView throws ClassCastException instead of taking the missing-id path; a Button passes
      // because it is a TextView subclass.
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_return;
      ImageButton btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.lin_recorddetail;
      LinearLayout linRecorddetail = rootView.findViewById(id);
      if (linRecorddetail == null) {
        break missingId;
      }

      id = R.id.lin_remarkdetail;
      LinearLayout linRemarkdetail = rootView.findViewById(id);
      if (linRemarkdetail == null) {
        break missingId;
      }

      id = R.id.lin_screenshot;
      LinearLayout linScreenshot = rootView.findViewById(id);
      if (linScreenshot == null) {
        break missingId;
      }

      id = R.id.lin_wagesdetail;
      LinearLayout linWagesdetail = rootView.findViewById(id);
      if (linWagesdetail == null) {
        break missingId;
      }

      id = R.id.tv_cleansign;
      TextView tvCleansign = rootView.findViewById(id);
      if (tvCleansign == null) {
        break missingId;
      }

      id = R.id.tv_datesignshowend;
      TextView tvDatesignshowend = rootView.findViewById(id);
      if (tvDatesignshowend == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_rdivider;
      TextView tvRdivider = rootView.findViewById(id);
      if (tvRdivider == null) {
        break missingId;
      }

      id = R.id.tv_recordmoney;
      TextView tvRecordmoney = rootView.findViewById(id);
      if (tvRecordmoney == null) {
        break missingId;
      }

      id = R.id.tv_recordtime;
      TextView tvRecordtime = rootView.findViewById(id);
      if (tvRecordtime == null) {
        break missingId;
      }

      id = R.id.tv_signdays;
      TextView tvSigndays = rootView.findViewById(id);
      if (tvSigndays == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wagesmoney;
      TextView tvWagesmoney = rootView.findViewById(id);
      if (tvWagesmoney == null) {
        break missingId;
      }

      id = R.id.tv_wagestime;
      TextView tvWagestime = rootView.findViewById(id);
      if (tvWagestime == null) {
        break missingId;
      }

      id = R.id.tv_workername;
      TextView tvWorkername = rootView.findViewById(id);
      if (tvWorkername == null) {
        break missingId;
      }

      id = R.id.write_sign_tablet_view;
      FrameLayout writeSignTabletView = rootView.findViewById(id);
      if (writeSignTabletView == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException, not the missing-view error.
      return new ActWorkerPayBillSignRecordandwagesallBinding((LinearLayout) rootView, btnAction,
          btnReturn, etRemark, linRecorddetail, linRemarkdetail, linScreenshot, linWagesdetail,
          tvCleansign, tvDatesignshowend, tvProjectname, tvRdivider, tvRecordmoney, tvRecordtime,
          tvSigndays, tvSubmit, tvTitle, tvWagesmoney, tvWagestime, tvWorkername,
          writeSignTabletView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so a caller never gets a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
