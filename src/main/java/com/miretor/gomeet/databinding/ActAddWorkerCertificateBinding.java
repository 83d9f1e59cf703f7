/*
 * Binds the views of the act_add_worker_certificate layout to typed fields. inflate inflates the
 * layout without attaching it, adds it to the parent on request, and passes the root to bind. bind
 * checks each required id under the root in order and builds the nested title bar binding. It
 * calls the private constructor only when all eight views exist; a missing view ends the bind with
 * a NullPointerException naming its resource id.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.IconTextView;

public final class ActAddWorkerCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ceCertificateMajor;

  @NonNull
  public final EditText ceCertificateNo;

  @NonNull
  public final LinearLayout linCertificateName;

  @NonNull
  public final TitlebarByBtntextviewBinding titlebar;

  /**
   * Three fields use IconTextView, so the layout must declare that class under these ids for the
   * typed lookups in bind to succeed.
   */
  @NonNull
  public final IconTextView tvCertificateMajorTitle;

  @NonNull
  public final TextView tvCertificateName;

  @NonNull
  public final IconTextView tvCertificateNameTitle;

  @NonNull
  public final IconTextView tvCertificateNoTitle;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private ActAddWorkerCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText ceCertificateMajor, @NonNull EditText ceCertificateNo,
      @NonNull LinearLayout linCertificateName, @NonNull TitlebarByBtntextviewBinding titlebar,
      @NonNull IconTextView tvCertificateMajorTitle, @NonNull TextView tvCertificateName,
      @NonNull IconTextView tvCertificateNameTitle, @NonNull IconTextView tvCertificateNoTitle) {
    this.rootView = rootView;
    this.ceCertificateMajor = ceCertificateMajor;
    this.ceCertificateNo = ceCertificateNo;
    this.linCertificateName = linCertificateName;
    this.titlebar = titlebar;
    this.tvCertificateMajorTitle = tvCertificateMajorTitle;
    this.tvCertificateName = tvCertificateName;
    this.tvCertificateNameTitle = tvCertificateNameTitle;
    this.tvCertificateNoTitle = tvCertificateNoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddWorkerCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // No container means no layout parameters from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddWorkerCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below so that bind receives the inflated layout root; the
    // parent passed here only supplies layout parameters.
    View root = inflater.inflate(R.layout.act_add_worker_certificate, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since parent is used without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddWorkerCertificateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of checks decides which id is reported when several views are missing: only the
    // first missing one in this sequence reaches the exception.
    missingId: {
      id = R.id.ce_certificateMajor;
      EditText ceCertificateMajor = rootView.findViewById(id);
      if (ceCertificateMajor == null) {
        break missingId;
      }

      id = R.id.ce_certificateNo;
      EditText ceCertificateNo = rootView.findViewById(id);
      if (ceCertificateNo == null) {
        break missingId;
      }

      id = R.id.lin_certificateName;
      LinearLayout linCertificateName = rootView.findViewById(id);
      if (linCertificateName == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar's binding is created as soon as its view is found, before the remaining four
      // lookups, and is discarded if any of them fails.
      TitlebarByBtntextviewBinding binding_titlebar = TitlebarByBtntextviewBinding.bind(titlebar);

      id = R.id.tv_certificateMajorTitle;
      IconTextView tvCertificateMajorTitle = rootView.findViewById(id);
      if (tvCertificateMajorTitle == null) {
        break missingId;
      }

      id = R.id.tv_certificateName;
      TextView tvCertificateName = rootView.findViewById(id);
      if (tvCertificateName == null) {
        break missingId;
      }

      id = R.id.tv_certificateNameTitle;
      IconTextView tvCertificateNameTitle = rootView.findViewById(id);
      if (tvCertificateNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_certificateNoTitle;
      IconTextView tvCertificateNoTitle = rootView.findViewById(id);
      if (tvCertificateNoTitle == null) {
        break missingId;
      }

      // Requires the root passed in to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActAddWorkerCertificateBinding((LinearLayout) rootView, ceCertificateMajor,
          ceCertificateNo, linCertificateName, binding_titlebar, tvCertificateMajorTitle,
          tvCertificateName, tvCertificateNameTitle, tvCertificateNoTitle);
    }
    // Example: if only tv_certificateName is missing, id still holds R.id.tv_certificateName, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
