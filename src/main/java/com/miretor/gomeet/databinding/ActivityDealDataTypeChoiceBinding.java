/*
 * Holds direct references to the views of the deal data type choice screen: the person text view
 * and the included title bar, which is wrapped in its own binding. Both inflate overloads end in
 * bind, the only caller of the private constructor. An instance therefore exists only once every
 * required view has been found.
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

public final class ActivityDealDataTypeChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView person;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  private ActivityDealDataTypeChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView person, @NonNull TitlebarByBtntextviewBinding title) {
    this.rootView = rootView;
    this.person = person;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealDataTypeChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealDataTypeChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; the root is added
    // on the next line, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_deal_data_type_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealDataTypeChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so a break leaves the first missing view's id
    // for the code after this block.
    missingId: {
      id = R.id.person;
      TextView person = rootView.findViewById(id);
      if (person == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title bar's own child views are resolved by its binding class, which receives the
      // found title view as its root.
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      return new ActivityDealDataTypeChoiceBinding((LinearLayout) rootView, person, binding_title);
    }
    // Example: if the title view is absent, getResourceName gives a full name such as
    // com.miretor.gomeet:id/title and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
