/*
 * Binds the fragment_msm layout's six required views, including a RecyclerView, to final fields.
 * inflate creates the root and passes it to bind. bind looks up each id under that root in order
 * and constructs the binding only when all are present, otherwise throwing for the first missing
 * one. The title and tv_title ids also appear in FragmentBaseInfoCompanyBinding, and each binding
 * resolves them only within its own root.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

/**
 * Every field is fixed at construction, and bind guarantees that none are null.
 */
public final class FragmentMsmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by id under the root, separate from the root LinearLayout held above.
   */
  @NonNull
  public final LinearLayout linHintNologin;

  @NonNull
  public final RecyclerView rcvRecyclerview;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvNologin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  /**
   * Invoked only by bind. The four TextViews and two layouts are matched by position, so argument
   * order must follow the parameters.
   */
  private FragmentMsmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linHintNologin,
      @NonNull RecyclerView rcvRecyclerview, @NonNull RelativeLayout title,
      @NonNull TextView tvNologin, @NonNull TextView tvTitle, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.linHintNologin = linHintNologin;
    this.rcvRecyclerview = rcvRecyclerview;
    this.title = title;
    this.tvNologin = tvNologin;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent gives the root LayoutParams during inflation. If attachToParent is true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static FragmentMsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root is what bind receives. Passing true would return the
    // parent and make bind search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_msm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this block with id set to the constant that
    // failed. If tv_nologin is missing, for example, the first three lookups succeed and id equals
    // R.id.tv_nologin.
    missingId: {
      id = R.id.lin_hint_nologin;
      LinearLayout linHintNologin = rootView.findViewById(id);
      if (linHintNologin == null) {
        break missingId;
      }

      id = R.id.rcv_recyclerview;
      // The found view must be an androidx RecyclerView. A view of another class makes this
      // assignment throw a ClassCastException.
      RecyclerView rcvRecyclerview = rootView.findViewById(id);
      if (rcvRecyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_nologin;
      TextView tvNologin = rootView.findViewById(id);
      if (tvNologin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new FragmentMsmBinding((LinearLayout) rootView, linHintNologin, rcvRecyclerview,
          title, tvNologin, tvTitle, tvWarning);
    }
    // Resolves the failing id to its full resource name and throws a NullPointerException
    // reporting only that first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
