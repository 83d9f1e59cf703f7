/*
 * Keeps typed references to the activity_wait_complete_item layout: its root LinearLayout, four
 * child LinearLayouts, and an included title bar exposed as a nested TitlebarBinding. inflate
 * builds the view tree and passes it to bind. bind resolves each ID in order and either returns
 * the holder or throws an exception naming the first ID that is missing.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActivityWaitCompleteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a nested binding object, not a view. It is built from the view carrying
   * R.id.title, and that view's own children are reached through it.
   */
  @NonNull
  public final TitlebarBinding title;

  @NonNull
  public final LinearLayout withoutContract;

  @NonNull
  public final LinearLayout withoutHealth;

  @NonNull
  public final LinearLayout withoutInfo;

  @NonNull
  public final LinearLayout withoutTrain;

  private ActivityWaitCompleteItemBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding title, @NonNull LinearLayout withoutContract,
      @NonNull LinearLayout withoutHealth, @NonNull LinearLayout withoutInfo,
      @NonNull LinearLayout withoutTrain) {
    this.rootView = rootView;
    this.title = title;
    this.withoutContract = withoutContract;
    this.withoutHealth = withoutHealth;
    this.withoutInfo = withoutInfo;
    this.withoutTrain = withoutTrain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitCompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wait_complete_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitCompleteItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name a missing one.
    int id;
    missingId: {
      id = R.id.title;
      // This is looked up as a plain View because the field stores what TitlebarBinding.bind makes
      // from it, not the view itself.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding has already been built when
      // a later without_* view turns out to be missing and the method throws.
      TitlebarBinding binding_title = TitlebarBinding.bind(title);

      id = R.id.without_contract;
      LinearLayout withoutContract = rootView.findViewById(id);
      if (withoutContract == null) {
        break missingId;
      }

      id = R.id.without_health;
      LinearLayout withoutHealth = rootView.findViewById(id);
      if (withoutHealth == null) {
        break missingId;
      }

      id = R.id.without_info;
      LinearLayout withoutInfo = rootView.findViewById(id);
      if (withoutInfo == null) {
        break missingId;
      }

      id = R.id.without_train;
      LinearLayout withoutTrain = rootView.findViewById(id);
      if (withoutTrain == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed, so each field is non-null. The root
      // cast requires the layout's top element to be a LinearLayout.
      return new ActivityWaitCompleteItemBinding((LinearLayout) rootView, binding_title,
          withoutContract, withoutHealth, withoutInfo, withoutTrain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
