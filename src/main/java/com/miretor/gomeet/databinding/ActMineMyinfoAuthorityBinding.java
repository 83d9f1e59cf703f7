/*
 * Collects typed references to sixteen required views of the act_mine_myinfo_authority layout,
 * among them text views, image views, buttons and RelativeLayout containers. The inflate overloads
 * build the view tree and hand its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind walks the ids in a fixed order, breaks out at the first missing one and throws
 * an exception carrying its resource name, so a returned instance holds all sixteen views. The
 * fields are final and point at views inside the bound tree, so changes made through them act on
 * that tree.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class ActMineMyinfoAuthorityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting its argument, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityNaturalEmail;

  @NonNull
  public final TextView activityNaturalEmailstate;

  @NonNull
  public final TextView activityNaturalName;

  @NonNull
  public final TextView activityNaturalPhone;

  @NonNull
  public final ImageButton backBtn;

  /**
   * Typed as Button while backBtn is an ImageButton; each field's type must match the view
   * carrying that id, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageView fragmentMineIvEmail;

  @NonNull
  public final ImageView fragmentMineIvPass;

  @NonNull
  public final ImageView ivFacePhoto;

  @NonNull
  public final TextView mineinfoEmailName;

  /**
   * References to the RelativeLayout containers themselves; a visibility change set on one applies
   * to the whole container and its children.
   */
  @NonNull
  public final RelativeLayout rlCompanyInfo;

  @NonNull
  public final RelativeLayout rlEditemail;

  @NonNull
  public final RelativeLayout rlEditphone;

  @NonNull
  public final RelativeLayout rlEditwpass;

  @NonNull
  public final RelativeLayout rlUserInfoName;

  @NonNull
  public final TextView tvUrlUserandSec;

  private ActMineMyinfoAuthorityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityNaturalEmail, @NonNull TextView activityNaturalEmailstate,
      @NonNull TextView activityNaturalName, @NonNull TextView activityNaturalPhone,
      @NonNull ImageButton backBtn, @NonNull Button btnExit, @NonNull ImageView fragmentMineIvEmail,
      @NonNull ImageView fragmentMineIvPass, @NonNull ImageView ivFacePhoto,
      @NonNull TextView mineinfoEmailName, @NonNull RelativeLayout rlCompanyInfo,
      @NonNull RelativeLayout rlEditemail, @NonNull RelativeLayout rlEditphone,
      @NonNull RelativeLayout rlEditwpass, @NonNull RelativeLayout rlUserInfoName,
      @NonNull TextView tvUrlUserandSec) {
    this.rootView = rootView;
    this.activityNaturalEmail = activityNaturalEmail;
    this.activityNaturalEmailstate = activityNaturalEmailstate;
    this.activityNaturalName = activityNaturalName;
    this.activityNaturalPhone = activityNaturalPhone;
    this.backBtn = backBtn;
    this.btnExit = btnExit;
    this.fragmentMineIvEmail = fragmentMineIvEmail;
    this.fragmentMineIvPass = fragmentMineIvPass;
    this.ivFacePhoto = ivFacePhoto;
    this.mineinfoEmailName = mineinfoEmailName;
    this.rlCompanyInfo = rlCompanyInfo;
    this.rlEditemail = rlEditemail;
    this.rlEditphone = rlEditphone;
    this.rlEditwpass = rlEditwpass;
    this.rlUserInfoName = rlUserInfoName;
    this.tvUrlUserandSec = tvUrlUserandSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMineMyinfoAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root gets no parent-derived layout
    // params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineMyinfoAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the call returns the layout root
    // itself, which bind expects, rather than parent.
    View root = inflater.inflate(R.layout.act_mine_myinfo_authority, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMineMyinfoAuthorityBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it still names the view that was not
    // found.
    int id;
    // Sixteen lookups in a fixed order, and the first null ends the block. For example, if
    // rl_editemail and tv_urlUserandSec were both absent, rl_editemail is checked earlier and is
    // the one reported.
    missingId: {
      id = R.id.activity_natural_email;
      TextView activityNaturalEmail = rootView.findViewById(id);
      if (activityNaturalEmail == null) {
        break missingId;
      }

      id = R.id.activity_natural_emailstate;
      TextView activityNaturalEmailstate = rootView.findViewById(id);
      if (activityNaturalEmailstate == null) {
        break missingId;
      }

      id = R.id.activity_natural_name;
      TextView activityNaturalName = rootView.findViewById(id);
      if (activityNaturalName == null) {
        break missingId;
      }

      id = R.id.activity_natural_phone;
      TextView activityNaturalPhone = rootView.findViewById(id);
      if (activityNaturalPhone == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_email;
      ImageView fragmentMineIvEmail = rootView.findViewById(id);
      if (fragmentMineIvEmail == null) {
        break missingId;
      }

      id = R.id.fragment_mine_iv_pass;
      ImageView fragmentMineIvPass = rootView.findViewById(id);
      if (fragmentMineIvPass == null) {
        break missingId;
      }

      id = R.id.iv_face_photo;
      ImageView ivFacePhoto = rootView.findViewById(id);
      if (ivFacePhoto == null) {
        break missingId;
      }

      id = R.id.mineinfo_email_name;
      TextView mineinfoEmailName = rootView.findViewById(id);
      if (mineinfoEmailName == null) {
        break missingId;
      }

      id = R.id.rl_company_info;
      RelativeLayout rlCompanyInfo = rootView.findViewById(id);
      if (rlCompanyInfo == null) {
        break missingId;
      }

      id = R.id.rl_editemail;
      RelativeLayout rlEditemail = rootView.findViewById(id);
      if (rlEditemail == null) {
        break missingId;
      }

      id = R.id.rl_editphone;
      RelativeLayout rlEditphone = rootView.findViewById(id);
      if (rlEditphone == null) {
        break missingId;
      }

      id = R.id.rl_editwpass;
      RelativeLayout rlEditwpass = rootView.findViewById(id);
      if (rlEditwpass == null) {
        break missingId;
      }

      id = R.id.rl_user_info_name;
      RelativeLayout rlUserInfoName = rootView.findViewById(id);
      if (rlUserInfoName == null) {
        break missingId;
      }

      id = R.id.tv_urlUserandSec;
      TextView tvUrlUserandSec = rootView.findViewById(id);
      if (tvUrlUserandSec == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActMineMyinfoAuthorityBinding((LinearLayout) rootView, activityNaturalEmail,
          activityNaturalEmailstate, activityNaturalName, activityNaturalPhone, backBtn, btnExit,
          fragmentMineIvEmail, fragmentMineIvPass, ivFacePhoto, mineinfoEmailName, rlCompanyInfo,
          rlEditemail, rlEditphone, rlEditwpass, rlUserInfoName, tvUrlUserandSec);
    }
    // The name has the form package:type/entry, e.g. com.miretor.gomeet:id/rl_editphone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
