/*
 * Gives typed access to the etEdit EditText in layout_dialog_edit_projectscope, whose root is a
 * LinearLayout. Every inflate goes through bind, which finds etEdit once, stores it with the root,
 * and throws NullPointerException naming the ID when the view cannot be found.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 *  修改项目范围
 */
public final class LayoutDialogEditProjectscopeBinding implements ViewBinding {
  /**
   * The same object getRoot returns; it is set once when the holder is built and never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEdit;

  private LayoutDialogEditProjectscopeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEdit) {
    this.rootView = rootView;
    this.etEdit = etEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditProjectscopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEditProjectscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_edit_projectscope, parent, false);
    // With attachToParent true, a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditProjectscopeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.et_edit;
      EditText etEdit = rootView.findViewById(id);
      if (etEdit == null) {
        break missingId;
      }

      // ClassCastException results if the root view is not a LinearLayout.
      return new LayoutDialogEditProjectscopeBinding((LinearLayout) rootView, etEdit);
    }
    // id still holds the ID whose lookup returned null, because the break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
