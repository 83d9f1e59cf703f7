package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollGridView;

/**
 * Holds the eighteen views of R.layout.act_notice_add and its root. bind fills every field or
 * throws, so a returned instance never carries a null view.
 */
public final class ActNoticeAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carbonLinear;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final NonScrollGridView gvGridview;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivScancode;

  @NonNull
  public final LinearLayout linAddWorkers;

  @NonNull
  public final LinearLayout linGridviewimage;

  @NonNull
  public final LinearLayout linWorkers;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCarboncopynamearray;

  @NonNull
  public final TextView tvContractornamearray;

  @NonNull
  public final TextView tvDivier1;

  @NonNull
  public final TextView tvProjectnamearray;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvbtnCarboncopy;

  @NonNull
  public final TextView tvbtnContractorlist;

  @NonNull
  public final TextView tvbtnProjectlist;

  /**
   * The constructor is called only from bind, and its arguments are positional. Nine of them are
   * TextViews and three are LinearLayouts, so swapping two of the same type in the call still
   * compiles but wires the wrong views to fields. Argument order must match the parameter list
   * exactly.
   */
  private ActNoticeAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carbonLinear, @NonNull EditText etContent, @NonNull EditText etTitle,
      @NonNull NonScrollGridView gvGridview, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivScancode, @NonNull LinearLayout linAddWorkers,
      @NonNull LinearLayout linGridviewimage, @NonNull LinearLayout linWorkers,
      @NonNull TextView tvBack, @NonNull TextView tvCarboncopynamearray,
      @NonNull TextView tvContractornamearray, @NonNull TextView tvDivier1,
      @NonNull TextView tvProjectnamearray, @NonNull TextView tvSubmit,
      @NonNull TextView tvbtnCarboncopy, @NonNull TextView tvbtnContractorlist,
      @NonNull TextView tvbtnProjectlist) {
    this.rootView = rootView;
    this.carbonLinear = carbonLinear;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.gvGridview = gvGridview;
    this.ivPhoto = ivPhoto;
    this.ivScancode = ivScancode;
    this.linAddWorkers = linAddWorkers;
    this.linGridviewimage = linGridviewimage;
    this.linWorkers = linWorkers;
    this.tvBack = tvBack;
    this.tvCarboncopynamearray = tvCarboncopynamearray;
    this.tvContractornamearray = tvContractornamearray;
    this.tvDivier1 = tvDivier1;
    this.tvProjectnamearray = tvProjectnamearray;
    this.tvSubmit = tvSubmit;
    this.tvbtnCarboncopy = tvbtnCarboncopy;
    this.tvbtnContractorlist = tvbtnContractorlist;
    this.tvbtnProjectlist = tvbtnProjectlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNoticeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without the inflater attaching the
    // view. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_notice_add, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoticeAddBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // This ID is camelCase, unlike the snake_case IDs below. The reference must match the
      // layout's ID exactly, or this lookup returns null and bind throws.
      id = R.id.carbonLinear;
      LinearLayout carbonLinear = rootView.findViewById(id);
      if (carbonLinear == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.gv_gridview;
      // findViewById is generic, so the type check happens at this assignment. An element with
      // this ID that is not a NonScrollGridView throws ClassCastException here, not
      // NullPointerException.
      NonScrollGridView gvGridview = rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_scancode;
      ImageView ivScancode = rootView.findViewById(id);
      if (ivScancode == null) {
        break missingId;
      }

      id = R.id.lin_add_workers;
      LinearLayout linAddWorkers = rootView.findViewById(id);
      if (linAddWorkers == null) {
        break missingId;
      }

      id = R.id.lin_gridviewimage;
      LinearLayout linGridviewimage = rootView.findViewById(id);
      if (linGridviewimage == null) {
        break missingId;
      }

      id = R.id.lin_workers;
      LinearLayout linWorkers = rootView.findViewById(id);
      if (linWorkers == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_carboncopynamearray;
      TextView tvCarboncopynamearray = rootView.findViewById(id);
      if (tvCarboncopynamearray == null) {
        break missingId;
      }

      id = R.id.tv_contractornamearray;
      TextView tvContractornamearray = rootView.findViewById(id);
      if (tvContractornamearray == null) {
        break missingId;
      }

      id = R.id.tv_divier1;
      // Even this view is required. If it is removed from the layout, bind throws for every screen
      // using this binding, unless the field and this lookup are removed as well.
      TextView tvDivier1 = rootView.findViewById(id);
      if (tvDivier1 == null) {
        break missingId;
      }

      id = R.id.tv_projectnamearray;
      TextView tvProjectnamearray = rootView.findViewById(id);
      if (tvProjectnamearray == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvbtn_carboncopy;
      TextView tvbtnCarboncopy = rootView.findViewById(id);
      if (tvbtnCarboncopy == null) {
        break missingId;
      }

      id = R.id.tvbtn_contractorlist;
      TextView tvbtnContractorlist = rootView.findViewById(id);
      if (tvbtnContractorlist == null) {
        break missingId;
      }

      id = R.id.tvbtn_projectlist;
      TextView tvbtnProjectlist = rootView.findViewById(id);
      if (tvbtnProjectlist == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new ActNoticeAddBinding((LinearLayout) rootView, carbonLinear, etContent, etTitle,
          gvGridview, ivPhoto, ivScancode, linAddWorkers, linGridviewimage, linWorkers, tvBack,
          tvCarboncopynamearray, tvContractornamearray, tvDivier1, tvProjectnamearray, tvSubmit,
          tvbtnCarboncopy, tvbtnContractorlist, tvbtnProjectlist);
    }
    // id holds the first lookup that returned null. If several views are missing, only the first
    // one in the order above appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
