/*
 * Gathers the views of layout act_supplier_evaluate_detail into one object: two rating bars, seven
 * text views and a nested TitlebarBinding. Both inflate overloads build the view tree and then
 * hand it to bind. bind finds every required id under the root, checks each result for null, and
 * only then calls the private constructor. Callers attach the whole tree through getRoot, so every
 * field refers to a view inside that one tree.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Instances come only from bind, which checks every view for null first, so no field of an
 * existing object is null.
 */
public final class ActSupplierEvaluateDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type. A layout whose root element is
   * another type fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBarComment;

  @NonNull
  public final RatingBar ratingBarDetai;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvFatherName;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvSigncountallday;

  @NonNull
  public final TextView tvSigncountperday;

  @NonNull
  public final TextView tvSonSubName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  private ActSupplierEvaluateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar ratingBarComment, @NonNull RatingBar ratingBarDetai,
      @NonNull TitlebarBinding titlebar, @NonNull TextView tvFatherName,
      @NonNull TextView tvProjectname, @NonNull TextView tvSigncountallday,
      @NonNull TextView tvSigncountperday, @NonNull TextView tvSonSubName,
      @NonNull TextView tvSubmit, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ratingBarComment = ratingBarComment;
    this.ratingBarDetai = ratingBarDetai;
    this.titlebar = titlebar;
    this.tvFatherName = tvFatherName;
    this.tvProjectname = tvProjectname;
    this.tvSigncountallday = tvSigncountallday;
    this.tvSigncountperday = tvSigncountperday;
    this.tvSonSubName = tvSonSubName;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActSupplierEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSupplierEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below still lets the inflater build layout params
    // from parent, while this method decides whether to attach.
    View root = inflater.inflate(R.layout.act_supplier_evaluate_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it holds all ten ids and its root is
   * a LinearLayout.
   */
  @NonNull
  public static ActSupplierEvaluateDetailBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its resource name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view. For
    // example, if tv_projectname is absent, the first four lookups pass, id holds
    // R.id.tv_projectname, and the message names that view.
    missingId: {
      id = R.id.ratingBar_comment;
      RatingBar ratingBarComment = rootView.findViewById(id);
      if (ratingBarComment == null) {
        break missingId;
      }

      id = R.id.ratingBar_detai;
      RatingBar ratingBarDetai = rootView.findViewById(id);
      if (ratingBarDetai == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is bound as soon as it is found, before the remaining text views are looked
      // up.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_fatherName;
      TextView tvFatherName = rootView.findViewById(id);
      if (tvFatherName == null) {
        break missingId;
      }

      id = R.id.tv_projectname;
      TextView tvProjectname = rootView.findViewById(id);
      if (tvProjectname == null) {
        break missingId;
      }

      id = R.id.tv_signcountallday;
      TextView tvSigncountallday = rootView.findViewById(id);
      if (tvSigncountallday == null) {
        break missingId;
      }

      id = R.id.tv_signcountperday;
      TextView tvSigncountperday = rootView.findViewById(id);
      if (tvSigncountperday == null) {
        break missingId;
      }

      id = R.id.tv_sonSubName;
      TextView tvSonSubName = rootView.findViewById(id);
      if (tvSonSubName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActSupplierEvaluateDetailBinding((LinearLayout) rootView, ratingBarComment,
          ratingBarDetai, binding_titlebar, tvFatherName, tvProjectname, tvSigncountallday,
          tvSigncountperday, tvSonSubName, tvSubmit, tvTime);
    }
    // getResourceName returns the id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
