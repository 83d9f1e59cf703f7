/*
 * Binds the contract_webview layout: a WebView, a DefaultTitleBar, three title views, two action
 * text views and a LinearLayout holding buttons. Inflation runs through the two inflate overloads
 * into bind. bind finds each of the eight views by id under the root, in declaration order, and
 * builds the holder once all are found. Because findViewById searches the whole subtree, the title
 * views may sit anywhere under the root, including inside the title bar. A missing view ends bind
 * with a NullPointerException that names it.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.DefaultTitleBar;

public final class ContractWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allButton;

  @NonNull
  public final TextView cancelContract;

  @NonNull
  public final TextView centerView;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final TextView rightView;

  @NonNull
  public final TextView signContract;

  /**
   * A project view type, found by id and cast like the platform widgets; bind requires only that
   * some view with this id exist and have this type.
   */
  @NonNull
  public final DefaultTitleBar titleBar;

  /**
   * The WebView is exposed directly; loading content and its settings are left to the code holding
   * this binding.
   */
  @NonNull
  public final WebView wvWebview;

  private ContractWebviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allButton,
      @NonNull TextView cancelContract, @NonNull TextView centerView,
      @NonNull ImageButton leftView, @NonNull TextView rightView, @NonNull TextView signContract,
      @NonNull DefaultTitleBar titleBar, @NonNull WebView wvWebview) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.cancelContract = cancelContract;
    this.centerView = centerView;
    this.leftView = leftView;
    this.rightView = rightView;
    this.signContract = signContract;
    this.titleBar = titleBar;
    this.wvWebview = wvWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets default layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case. Attachment happens only through the explicit addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.contract_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.allButton;
      LinearLayout allButton = rootView.findViewById(R.id.allButton);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.cancel_contract;
      TextView cancelContract = rootView.findViewById(R.id.cancel_contract);
      if (cancelContract == null) {
        break missingId;
      }

      id = R.id.center_view;
      TextView centerView = rootView.findViewById(R.id.center_view);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(R.id.left_view);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_view;
      TextView rightView = rootView.findViewById(R.id.right_view);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.sign_contract;
      TextView signContract = rootView.findViewById(R.id.sign_contract);
      if (signContract == null) {
        break missingId;
      }

      id = R.id.title_bar;
      DefaultTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wv_webview;
      WebView wvWebview = rootView.findViewById(R.id.wv_webview);
      if (wvWebview == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point. The root must itself be a LinearLayout or the
      // cast throws.
      return new ContractWebviewBinding((LinearLayout) rootView, allButton, cancelContract,
          centerView, leftView, rightView, signContract, titleBar, wvWebview);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // shows which layout view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
