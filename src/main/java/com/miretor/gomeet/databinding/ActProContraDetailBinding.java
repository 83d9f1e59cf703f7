/*
 * Binds the act_pro_contra_detail layout: a NonScrollListView, a RatingBar, a title bar wrapped as
 * TitlebarBinding, and ten TextViews, all under a LinearLayout root. The inflate overloads create
 * the tree and hand it to bind. bind resolves the thirteen ids in a fixed order and either builds
 * the binding with every view or throws a NullPointerException naming the first id it could not
 * find. Callers read the public final fields after construction; the binding itself sets no text,
 * rating or adapter.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollListView;

public final class ActProContraDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from lv_pro_conrta_detail_prolist; the field name drops the underscores of the id but
   * keeps its spelling.
   */
  @NonNull
  public final NonScrollListView lvProConrtaDetailProlist;

  /**
   * The RatingBar is held as found; its star count and step come from the layout, not from this
   * class.
   */
  @NonNull
  public final RatingBar ratingBarProDetaiContr;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvContractorphone;

  @NonNull
  public final TextView tvProConrtaDetailAge;

  @NonNull
  public final TextView tvProConrtaDetailCardinfo;

  @NonNull
  public final TextView tvProConrtaDetailCompany;

  @NonNull
  public final TextView tvProConrtaDetailIdnumValidate;

  @NonNull
  public final TextView tvProConrtaDetailName;

  @NonNull
  public final TextView tvProConrtaDetailReceivescope;

  @NonNull
  public final TextView tvProConrtaDetailRegediteare;

  @NonNull
  public final TextView tvProConrtaDetailSex;

  @NonNull
  public final TextView tvProConrtaDetailSubord;

  /**
   * Fourteen parameters in the same order as the call at the end of bind. Ten of them are
   * TextViews, so reordering one side without the other still compiles but puts views in the wrong
   * fields.
   */
  private ActProContraDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NonScrollListView lvProConrtaDetailProlist,
      @NonNull RatingBar ratingBarProDetaiContr, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvContractorphone, @NonNull TextView tvProConrtaDetailAge,
      @NonNull TextView tvProConrtaDetailCardinfo, @NonNull TextView tvProConrtaDetailCompany,
      @NonNull TextView tvProConrtaDetailIdnumValidate, @NonNull TextView tvProConrtaDetailName,
      @NonNull TextView tvProConrtaDetailReceivescope,
      @NonNull TextView tvProConrtaDetailRegediteare, @NonNull TextView tvProConrtaDetailSex,
      @NonNull TextView tvProConrtaDetailSubord) {
    this.rootView = rootView;
    this.lvProConrtaDetailProlist = lvProConrtaDetailProlist;
    this.ratingBarProDetaiContr = ratingBarProDetaiContr;
    this.titlebar = titlebar;
    this.tvContractorphone = tvContractorphone;
    this.tvProConrtaDetailAge = tvProConrtaDetailAge;
    this.tvProConrtaDetailCardinfo = tvProConrtaDetailCardinfo;
    this.tvProConrtaDetailCompany = tvProConrtaDetailCompany;
    this.tvProConrtaDetailIdnumValidate = tvProConrtaDetailIdnumValidate;
    this.tvProConrtaDetailName = tvProConrtaDetailName;
    this.tvProConrtaDetailReceivescope = tvProConrtaDetailReceivescope;
    this.tvProConrtaDetailRegediteare = tvProConrtaDetailRegediteare;
    this.tvProConrtaDetailSex = tvProConrtaDetailSex;
    this.tvProConrtaDetailSubord = tvProConrtaDetailSubord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProContraDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached for the caller to place, for example as an activity's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProContraDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false even when a parent exists makes the return value the
    // inflated root itself, which bind needs as its root view.
    View root = inflater.inflate(R.layout.act_pro_contra_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProContraDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break below leaves the block with id set to the lookup that just failed. The success
    // path returns from inside, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.lv_pro_conrta_detail_prolist;
      NonScrollListView lvProConrtaDetailProlist = rootView.findViewById(id);
      if (lvProConrtaDetailProlist == null) {
        break missingId;
      }

      id = R.id.ratingBar_pro_detai_contr;
      RatingBar ratingBarProDetaiContr = rootView.findViewById(id);
      if (ratingBarProDetaiContr == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Converted right after its null check and before the ten TextView lookups, so a missing
      // later view throws away this nested binding.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_contractorphone;
      TextView tvContractorphone = rootView.findViewById(id);
      if (tvContractorphone == null) {
        break missingId;
      }

      id = R.id.tv_pro_conrta_detail_age;
      TextView tvProConrtaDetailAge = rootView.findViewById(id);
      if (tvProConrtaDetailAge == null) {
        break missingId;
      }

      id = R.id.tv_pro_conrta_detail_cardinfo;
      TextView tvProConrtaDetailCardinfo = rootView.findViewById(id);
      if (tvProConrtaDetailCardinfo == null) {
        break missingId;
      }

      id = R.id.tv_pro_conrta_detail_company;
      TextView tvProConrtaDetailCompany = rootView.findViewById(id);
      if (tvProConrtaDetailCompany == null) {
        break missingId;
      }

      id = R.id.tv_pro_conrta_detail_idnum_validate;
      TextView tvProConrtaDetailIdnumValidate = rootView.findViewById(id);
      if (tvProConrtaDetailIdnumValidate == null) {
        break missingId;
      }

      id = R.id.tv_pro_conrta_detail_name;
      TextView tvProConrtaDetailName = rootView.findViewById(id);
      if (tvProConrtaDetailName == null) {
        break missingId;
      }

      id = R.id.tv_pro_conrta_detail_receivescope;
      TextView tvProConrtaDetailReceivescope = rootView.findViewById(id);
      if (tvProConrtaDetailReceivescope == null) {
        break missingId;
      }

      id = R.id.tv_pro_conrta_detail_regediteare;
      TextView tvProConrtaDetailRegediteare = rootView.findViewById(id);
      if (tvProConrtaDetailRegediteare == null) {
        break missingId;
      }

      id = R.id.tv_pro_conrta_detail_sex;
      TextView tvProConrtaDetailSex = rootView.findViewById(id);
      if (tvProConrtaDetailSex == null) {
        break missingId;
      }

      id = R.id.tv_pro_conrta_detail_subord;
      TextView tvProConrtaDetailSubord = rootView.findViewById(id);
      if (tvProConrtaDetailSubord == null) {
        break missingId;
      }

      // Reaching here means all thirteen lookups succeeded; the LinearLayout cast is the only
      // remaining way to fail.
      return new ActProContraDetailBinding((LinearLayout) rootView, lvProConrtaDetailProlist,
          ratingBarProDetaiContr, binding_titlebar, tvContractorphone, tvProConrtaDetailAge,
          tvProConrtaDetailCardinfo, tvProConrtaDetailCompany, tvProConrtaDetailIdnumValidate,
          tvProConrtaDetailName, tvProConrtaDetailReceivescope, tvProConrtaDetailRegediteare,
          tvProConrtaDetailSex, tvProConrtaDetailSubord);
    }
    // Turns the int id into its resource name, so a missing tv_pro_conrta_detail_sex is reported
    // by that name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
