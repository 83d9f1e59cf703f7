/*
 * Gives typed access to the set_data_upload_type_item layout: a LinearLayout root holding two
 * check boxes and a text view. Callers get an instance from an inflate method, which builds the
 * view tree and then hands it to bind, or from bind on a tree that already exists. bind looks up
 * every required view before the private constructor runs, so each public field is non-null once
 * an instance exists.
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

public final class SetDataUploadTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox firstCheck;

  @NonNull
  public final TextView name;

  @NonNull
  public final CheckBox secondCheck;

  private SetDataUploadTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox firstCheck, @NonNull TextView name, @NonNull CheckBox secondCheck) {
    this.rootView = rootView;
    this.firstCheck = firstCheck;
    this.name = name;
    this.secondCheck = secondCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetDataUploadTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetDataUploadTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so attaching is done only by the addView below; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.set_data_upload_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetDataUploadTypeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view not
    // found; if name is absent, the message reports R.id.name and secondCheck is never searched.
    missingId: {
      id = R.id.firstCheck;
      CheckBox firstCheck = rootView.findViewById(id);
      if (firstCheck == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.secondCheck;
      CheckBox secondCheck = rootView.findViewById(id);
      if (secondCheck == null) {
        break missingId;
      }

      return new SetDataUploadTypeItemBinding((LinearLayout) rootView, firstCheck, name,
          secondCheck);
    }
    // The id is turned into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
