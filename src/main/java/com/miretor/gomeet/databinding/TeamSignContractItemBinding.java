/*
 * Holds typed references to the views of the team_sign_contract_item layout: a check box and three
 * text views inside a LinearLayout root. Both inflate overloads end in bind, and bind can also
 * take a view inflated elsewhere. bind looks up each child by id and throws NullPointerException
 * naming the first id it cannot find. The root is reachable through getRoot and through item,
 * which are the same LinearLayout.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * 团队签合同item选择
 * 
 */
public final class TeamSignContractItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Same object as the root view: bind assigns it from rootView itself rather than finding it by
   * id.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView jobType;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView wagesType;

  private TeamSignContractItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout item, @NonNull TextView jobType, @NonNull TextView name,
      @NonNull TextView wagesType) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.item = item;
    this.jobType = jobType;
    this.name = name;
    this.wagesType = wagesType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamSignContractItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamSignContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. Attaching is
    // done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.team_sign_contract_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamSignContractItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so a break leaves id naming the first
    // missing view in the order checkBox, jobType, name, wagesType.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      LinearLayout item = (LinearLayout) rootView;

      id = R.id.jobType;
      TextView jobType = (TextView) rootView.findViewById(id);
      if (jobType == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.wagesType;
      TextView wagesType = (TextView) rootView.findViewById(id);
      if (wagesType == null) {
        break missingId;
      }

      return new TeamSignContractItemBinding((LinearLayout) rootView, checkBox, item, jobType, name,
          wagesType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
