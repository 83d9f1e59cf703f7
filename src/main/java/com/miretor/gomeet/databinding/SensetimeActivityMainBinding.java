/*
 * Binds the views of the sensetime_activity_main layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate methods build the tree and pass its root to bind. Callers
 * can also hand an already inflated tree to bind directly. bind looks up each required child by id
 * in a fixed order and builds an instance only once every one is found; otherwise it throws,
 * naming the first id that was not found. All references are final, so a binding stays tied to the
 * tree it was bound from.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class SensetimeActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. For this layout it is the same object as activityMain, because bind
   * passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root RelativeLayout itself, not a child: bind casts rootView instead of looking up
   * an id for it.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtBackScan;

  @NonNull
  public final TextView txtContinuousScan;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtFrontScan;

  @NonNull
  public final TextView txtQuickScan;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtVersion;

  /**
   * The dividers are plain View references, so bind only requires their ids to exist and accepts
   * any view class for them.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  @NonNull
  public final View viewDivider5;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private SensetimeActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull ImageView imgLogo,
      @NonNull TextView txtAppName, @NonNull TextView txtBackScan,
      @NonNull TextView txtContinuousScan, @NonNull TextView txtCopyright,
      @NonNull TextView txtFrontScan, @NonNull TextView txtQuickScan, @NonNull TextView txtTips,
      @NonNull TextView txtVersion, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3, @NonNull View viewDivider4, @NonNull View viewDivider5) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.imgLogo = imgLogo;
    this.txtAppName = txtAppName;
    this.txtBackScan = txtBackScan;
    this.txtContinuousScan = txtContinuousScan;
    this.txtCopyright = txtCopyright;
    this.txtFrontScan = txtFrontScan;
    this.txtQuickScan = txtQuickScan;
    this.txtTips = txtTips;
    this.txtVersion = txtVersion;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.viewDivider5 = viewDivider5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensetimeActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params. Use
    // the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensetimeActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for it, but false stops the inflater
    // from attaching. With true, inflate would return the parent, and bind would search the wrong
    // root.
    View root = inflater.inflate(R.layout.sensetime_activity_main, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensetimeActivityMainBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child exists.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      // If both txt_app_name and txt_version are absent, the error names txt_app_name, because
      // lookups run in this fixed order and the first failure ends the block.
      id = R.id.img_logo;
      // findViewById also checks the root itself and then searches children depth-first, so with
      // duplicate ids the first match is bound. A view of the wrong class for a typed field fails
      // the implicit cast with ClassCastException.
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txt_app_name;
      TextView txtAppName = rootView.findViewById(id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txt_back_scan;
      TextView txtBackScan = rootView.findViewById(id);
      if (txtBackScan == null) {
        break missingId;
      }

      id = R.id.txt_continuous_scan;
      TextView txtContinuousScan = rootView.findViewById(id);
      if (txtContinuousScan == null) {
        break missingId;
      }

      id = R.id.txt_copyright;
      TextView txtCopyright = rootView.findViewById(id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txt_front_scan;
      TextView txtFrontScan = rootView.findViewById(id);
      if (txtFrontScan == null) {
        break missingId;
      }

      id = R.id.txt_quick_scan;
      TextView txtQuickScan = rootView.findViewById(id);
      if (txtQuickScan == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      TextView txtTips = rootView.findViewById(id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = rootView.findViewById(id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider_3;
      View viewDivider3 = rootView.findViewById(id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_divider_4;
      View viewDivider4 = rootView.findViewById(id);
      if (viewDivider4 == null) {
        break missingId;
      }

      id = R.id.view_divider_5;
      View viewDivider5 = rootView.findViewById(id);
      if (viewDivider5 == null) {
        break missingId;
      }

      return new SensetimeActivityMainBinding((RelativeLayout) rootView, activityMain, imgLogo,
          txtAppName, txtBackScan, txtContinuousScan, txtCopyright, txtFrontScan, txtQuickScan,
          txtTips, txtVersion, viewDivider1, viewDivider2, viewDivider3, viewDivider4, viewDivider5);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so code catching resource NotFoundException will not
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
