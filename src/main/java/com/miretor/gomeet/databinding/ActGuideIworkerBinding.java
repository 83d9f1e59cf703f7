/*
 * Wraps the inflated act_guide_iworker layout, a LinearLayout root holding one ImageView and three
 * TextViews, and gives typed references to them. Callers either use one of the two inflate
 * methods, both of which end in bind, or call bind on a view tree they already have. bind looks up
 * every child by ID once, and the constructor stores the results in final fields, so the
 * references stay fixed for the life of the binding.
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

public final class ActGuideIworkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iworkerImage;

  @NonNull
  public final TextView tvbtnLoginCompany;

  @NonNull
  public final TextView tvbtnLoginContractor;

  @NonNull
  public final TextView tvbtnRegedit;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private ActGuideIworkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView iworkerImage,
      @NonNull TextView tvbtnLoginCompany, @NonNull TextView tvbtnLoginContractor,
      @NonNull TextView tvbtnRegedit) {
    this.rootView = rootView;
    this.iworkerImage = iworkerImage;
    this.tvbtnLoginCompany = tvbtnLoginCompany;
    this.tvbtnLoginContractor = tvbtnLoginContractor;
    this.tvbtnRegedit = tvbtnRegedit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGuideIworkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGuideIworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout root itself rather than the
    // parent, while the parent still shapes the root's layout params. An attachToParent of true
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.act_guide_iworker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGuideIworkerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iworker_image;
      ImageView iworkerImage = rootView.findViewById(id);
      if (iworkerImage == null) {
        break missingId;
      }

      id = R.id.tvbtn_login_company;
      TextView tvbtnLoginCompany = rootView.findViewById(id);
      if (tvbtnLoginCompany == null) {
        break missingId;
      }

      id = R.id.tvbtn_login_contractor;
      TextView tvbtnLoginContractor = rootView.findViewById(id);
      if (tvbtnLoginContractor == null) {
        break missingId;
      }

      id = R.id.tvbtn_regedit;
      TextView tvbtnRegedit = rootView.findViewById(id);
      if (tvbtnRegedit == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ActGuideIworkerBinding((LinearLayout) rootView, iworkerImage, tvbtnLoginCompany,
          tvbtnLoginContractor, tvbtnRegedit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
