/*
 * Binds the list_pro_conr_listpro_item_doing layout: a LinearLayout root plus three TextViews.
 * inflate builds the hierarchy from the layout, and bind looks up the three TextViews and wraps
 * them in an instance. If any view is absent, bind throws instead of returning.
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

public final class ListProConrListproItemDoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProDetaiProname;

  @NonNull
  public final TextView tvProDetaiProstate;

  @NonNull
  public final TextView tvProDetaiProtime;

  /**
   * The fields are final, so a binding always refers to the views it was built with. To show
   * another row's views, a new binding must come from bind.
   */
  private ListProConrListproItemDoingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProDetaiProname, @NonNull TextView tvProDetaiProstate,
      @NonNull TextView tvProDetaiProtime) {
    this.rootView = rootView;
    this.tvProDetaiProname = tvProDetaiProname;
    this.tvProDetaiProstate = tvProDetaiProstate;
    this.tvProDetaiProtime = tvProDetaiProtime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProConrListproItemDoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The new root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProConrListproItemDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root, which bind requires. addView then
    // attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.list_pro_conr_listpro_item_doing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProConrListproItemDoingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the order proname, prostate, protime, and the first null ends the
      // block. If prostate and protime are both absent, only prostate is reported.
      id = R.id.tv_pro_detai_proname;
      TextView tvProDetaiProname = rootView.findViewById(id);
      if (tvProDetaiProname == null) {
        break missingId;
      }

      id = R.id.tv_pro_detai_prostate;
      TextView tvProDetaiProstate = rootView.findViewById(id);
      if (tvProDetaiProstate == null) {
        break missingId;
      }

      id = R.id.tv_pro_detai_protime;
      TextView tvProDetaiProtime = rootView.findViewById(id);
      if (tvProDetaiProtime == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. The three lookups do not check the root's type, so
      // a mismatch fails here with ClassCastException.
      return new ListProConrListproItemDoingBinding((LinearLayout) rootView, tvProDetaiProname,
          tvProDetaiProstate, tvProDetaiProtime);
    }
    // Converts the numeric id into its package:type/entry resource name for the exception message,
    // for example "<package>:id/tv_pro_detai_protime" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
