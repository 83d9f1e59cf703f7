/*
 * Binds the company approval row layout to nine typed views: seven TextViews, an ImageView and a
 * Button. inflate creates the tree from company_approval_item, optionally adds it to a parent, and
 * hands it to bind; bind looks up the nine IDs in order, stops at the first absent one and throws
 * NullPointerException naming it, or else wraps them with the LinearLayout root. Every field is
 * final and assigned once, so the views stay tied to the tree they came from.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Instances are created only through bind, since the constructor is private.
 */
public final class CompanyApprovalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contextText;

  @NonNull
  public final TextView idNumber;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView jobName;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final TextView unuseTime;

  private CompanyApprovalItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contextText, @NonNull TextView idNumber, @NonNull ImageView image,
      @NonNull TextView jobName, @NonNull TextView name, @NonNull TextView phoneNumber,
      @NonNull TextView projectName, @NonNull Button sureButton, @NonNull TextView unuseTime) {
    this.rootView = rootView;
    this.contextText = contextText;
    this.idNumber = idNumber;
    this.image = image;
    this.jobName = jobName;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.projectName = projectName;
    this.sureButton = sureButton;
    this.unuseTime = unuseTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyApprovalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyApprovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout parameters at this step; addView below attaches
    // it, and a true flag with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.company_approval_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyApprovalItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break leaves it holding the failed ID; for
    // instance, if everything up to projectName resolves but sureButton is absent, the message
    // names sureButton and unuseTime is never searched.
    missingId: {
      id = R.id.contextText;
      TextView contextText = rootView.findViewById(id);
      if (contextText == null) {
        break missingId;
      }

      id = R.id.idNumber;
      TextView idNumber = rootView.findViewById(id);
      if (idNumber == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.jobName;
      TextView jobName = rootView.findViewById(id);
      if (jobName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.sureButton;
      Button sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.unuseTime;
      TextView unuseTime = rootView.findViewById(id);
      if (unuseTime == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root.
      return new CompanyApprovalItemBinding((LinearLayout) rootView, contextText, idNumber, image,
          jobName, name, phoneNumber, projectName, sureButton, unuseTime);
    }
    // getResourceName converts the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
