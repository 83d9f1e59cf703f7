/*
 * Binds the screen for editing a worker's NFC id: a submit text view, an editable NFC id field and
 * an included title bar bound through its own binding class. Both inflate overloads route through
 * bind. bind checks each required id in turn and calls the private constructor only when every
 * lookup succeeds. Callers therefore get either a complete set of views or a NullPointerException
 * naming the first one absent.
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

public final class ActivityEditWorkerNfcidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TitlebarByBtntextviewBinding title;

  @NonNull
  public final EditText workerNfcid;

  private ActivityEditWorkerNfcidBinding(@NonNull LinearLayout rootView, @NonNull TextView submit,
      @NonNull TitlebarByBtntextviewBinding title, @NonNull EditText workerNfcid) {
    this.rootView = rootView;
    this.submit = submit;
    this.title = title;
    this.workerNfcid = workerNfcid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWorkerNfcidBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWorkerNfcidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching manually below means parent is used only for layout params;
    // a true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_edit_worker_nfcid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWorkerNfcidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break jumps past the return with id set to the view just not found.
    missingId: {
      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title view serves as the root of a nested binding that resolves the title bar's own
      // children.
      TitlebarByBtntextviewBinding binding_title = TitlebarByBtntextviewBinding.bind(title);

      id = R.id.worker_nfcid;
      // The found view is cast to EditText on assignment; a view of another class under this id
      // throws ClassCastException.
      EditText workerNfcid = rootView.findViewById(id);
      if (workerNfcid == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityEditWorkerNfcidBinding((LinearLayout) rootView, submit, binding_title,
          workerNfcid);
    }
    // Example: if submit is missing, the first check breaks and the message ends with its full
    // resource name, such as com.miretor.gomeet:id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
