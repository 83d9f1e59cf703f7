/*
 * Gives typed access to the four TextViews of the act_regist_choice layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and pass it to bind. bind finds the views
 * by id in field order and throws a NullPointerException naming the first one it cannot find.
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

public final class ActRegistChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstDiscribe;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView thirdDistribe;

  @NonNull
  public final TextView thirdText;

  private ActRegistChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView firstDiscribe,
      @NonNull TextView firstText, @NonNull TextView thirdDistribe, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstDiscribe = firstDiscribe;
    this.firstText = firstText;
    this.thirdDistribe = thirdDistribe;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegistChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegistChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens by hand below, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.act_regist_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegistChoiceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each lookup first stores its id, so a break carries the id of the absent view down to the
    // throw.
    missingId: {
      id = R.id.firstDiscribe;
      TextView firstDiscribe = rootView.findViewById(id);
      if (firstDiscribe == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.thirdDistribe;
      TextView thirdDistribe = rootView.findViewById(id);
      if (thirdDistribe == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new ActRegistChoiceBinding((LinearLayout) rootView, firstDiscribe, firstText,
          thirdDistribe, thirdText);
    }
    // Example: if thirdDistribe is absent, id holds R.id.thirdDistribe, and its resource name
    // appears in the message; thirdText is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
