/*
 * Binds the views of the layout_sign_nomatching_idnumber_showphoto layout to typed fields. The
 * inflate overloads turn the layout resource into a view tree and hand its root to bind. bind
 * looks up five child views by ID and passes them, with the root, to the private constructor. bind
 * can also be called directly on a tree inflated elsewhere. Every field is final and holds the
 * views found at bind time.
 */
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

public final class LayoutSignNomatchingIdnumberShowphotoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIdnum;

  @NonNull
  public final ImageView ivShowSignphoto;

  @NonNull
  public final ImageView tvAgaintake;

  @NonNull
  public final TextView tvNoworker;

  @NonNull
  public final TextView tvSubmit;

  private LayoutSignNomatchingIdnumberShowphotoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etIdnum, @NonNull ImageView ivShowSignphoto, @NonNull ImageView tvAgaintake,
      @NonNull TextView tvNoworker, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etIdnum = etIdnum;
    this.ivShowSignphoto = ivShowSignphoto;
    this.tvAgaintake = tvAgaintake;
    this.tvNoworker = tvNoworker;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignNomatchingIdnumberShowphotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignNomatchingIdnumberShowphotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so attaching is done by the explicit addView below,
    // while a given parent still lets the inflater create layout params suited to it. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_sign_nomatching_idnumber_showphoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignNomatchingIdnumberShowphotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and the first null result breaks out of
    // the block with id naming that view, so later views are not searched. For example, if
    // et_idnum is found but iv_show_signphoto is not, id still holds R.id.iv_show_signphoto when
    // the exception is built.
    missingId: {
      id = R.id.et_idnum;
      EditText etIdnum = (EditText) rootView.findViewById(id);
      if (etIdnum == null) {
        break missingId;
      }

      id = R.id.iv_show_signphoto;
      ImageView ivShowSignphoto = (ImageView) rootView.findViewById(id);
      if (ivShowSignphoto == null) {
        break missingId;
      }

      id = R.id.tv_againtake;
      ImageView tvAgaintake = (ImageView) rootView.findViewById(id);
      if (tvAgaintake == null) {
        break missingId;
      }

      id = R.id.tv_noworker;
      TextView tvNoworker = (TextView) rootView.findViewById(id);
      if (tvNoworker == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutSignNomatchingIdnumberShowphotoBinding((LinearLayout) rootView, etIdnum,
          ivShowSignphoto, tvAgaintake, tvNoworker, tvSubmit);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
