/*
 * Gives typed access to the thirteen views of the act_regedit_passwordsetting_natural layout,
 * whose root is a ScrollView. These are two password fields, each with its own CheckBox, a name
 * field, left, center and right views, a DefaultTitleBar, a password image and type label, and a
 * submit text. The inflate overloads create the layout and hand its root to bind. bind finds each
 * view by id in a fixed order and builds the instance only when all of them are present. Lookups
 * go through findViewById, which searches the root and all of its descendants, so the views may
 * sit at any depth.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.DefaultTitleBar;

public final class ActRegeditPasswordsettingNaturalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the ScrollView type rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox cbEyesPassword;

  @NonNull
  public final CheckBox cbEyesPasswordAgain;

  @NonNull
  public final EditText ceName;

  @NonNull
  public final TextView centerView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final ImageButton leftView;

  @NonNull
  public final LinearLayout password;

  @NonNull
  public final ImageView passwordImage;

  @NonNull
  public final TextView passwordType;

  @NonNull
  public final ImageButton rightView;

  @NonNull
  public final DefaultTitleBar titleBar;

  @NonNull
  public final TextView tvSubmit;

  private ActRegeditPasswordsettingNaturalBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox cbEyesPassword, @NonNull CheckBox cbEyesPasswordAgain,
      @NonNull EditText ceName, @NonNull TextView centerView, @NonNull EditText etPassword,
      @NonNull EditText etPasswordAgain, @NonNull ImageButton leftView,
      @NonNull LinearLayout password, @NonNull ImageView passwordImage,
      @NonNull TextView passwordType, @NonNull ImageButton rightView,
      @NonNull DefaultTitleBar titleBar, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbEyesPassword = cbEyesPassword;
    this.cbEyesPasswordAgain = cbEyesPasswordAgain;
    this.ceName = ceName;
    this.centerView = centerView;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.leftView = leftView;
    this.password = password;
    this.passwordImage = passwordImage;
    this.passwordType = passwordType;
    this.rightView = rightView;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegeditPasswordsettingNaturalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegeditPasswordsettingNaturalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params taken from the
    // parent; the attach step follows by hand.
    View root = inflater.inflate(R.layout.act_regedit_passwordsetting_natural, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegeditPasswordsettingNaturalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // id is reassigned before each lookup, so an early break leaves it holding the id of the view
    // that was not found. A full run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.cb_eyes_password;
      CheckBox cbEyesPassword = rootView.findViewById(id);
      if (cbEyesPassword == null) {
        break missingId;
      }

      id = R.id.cb_eyes_password_again;
      CheckBox cbEyesPasswordAgain = rootView.findViewById(id);
      if (cbEyesPasswordAgain == null) {
        break missingId;
      }

      id = R.id.ce_name;
      EditText ceName = rootView.findViewById(id);
      if (ceName == null) {
        break missingId;
      }

      id = R.id.center_view;
      TextView centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      EditText etPasswordAgain = rootView.findViewById(id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.left_view;
      ImageButton leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.password;
      LinearLayout password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_image;
      ImageView passwordImage = rootView.findViewById(id);
      if (passwordImage == null) {
        break missingId;
      }

      id = R.id.password_type;
      TextView passwordType = rootView.findViewById(id);
      if (passwordType == null) {
        break missingId;
      }

      id = R.id.right_view;
      ImageButton rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      // The title bar is kept as the view itself, typed DefaultTitleBar, not wrapped in a nested
      // binding. If the view under this id has another type, the assignment throws
      // ClassCastException.
      id = R.id.title_bar;
      DefaultTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new ActRegeditPasswordsettingNaturalBinding((ScrollView) rootView, cbEyesPassword,
          cbEyesPasswordAgain, ceName, centerView, etPassword, etPasswordAgain, leftView, password,
          passwordImage, passwordType, rightView, titleBar, tvSubmit);
    }
    // Example: if every view up to right_view is found but title_bar is not, id still equals
    // R.id.title_bar. getResourceName turns that id into its full resource name, and the name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
