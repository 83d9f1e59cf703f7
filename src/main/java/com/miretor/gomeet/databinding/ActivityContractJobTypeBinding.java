/*
 * Binds the activity_contract_job_type layout: two text views, small_work and technicians, and the
 * included title bar wrapped as TitlebarByBtntextviewBinding. bind checks each one in turn. It
 * either builds the binding or throws a NullPointerException naming the first absent id.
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

public final class ActivityContractJobTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * smallWork and technicians are both plain TextViews exposed directly, with no listeners
   * attached by this class.
   */
  @NonNull
  public final TextView smallWork;

  @NonNull
  public final TextView technicians;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  private ActivityContractJobTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView smallWork, @NonNull TextView technicians,
      @NonNull TitlebarByBtntextviewBinding title) {
    this.rootView = rootView;
    this.smallWork = smallWork;
    this.technicians = technicians;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractJobTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed attach false; when attachToParent is true the root is added afterwards,
   * so parent must not be null then.
   */
  @NonNull
  public static ActivityContractJobTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contract_job_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if technicians is absent, small_work passes, id stays R.id.technicians, and the
   * thrown message names that resource.
   */
  @NonNull
  public static ActivityContractJobTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.small_work;
      TextView smallWork = rootView.findViewById(id);
      if (smallWork == null) {
        break missingId;
      }

      id = R.id.technicians;
      TextView technicians = rootView.findViewById(id);
      if (technicians == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      // Reached only when all three children exist; the root is cast to LinearLayout, so that must
      // be the layout's top element.
      return new ActivityContractJobTypeBinding((LinearLayout) rootView, smallWork, technicians,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
