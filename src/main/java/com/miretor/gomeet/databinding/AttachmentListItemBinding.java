/*
 * Exposes the views of the attachment_list_item layout as typed fields. inflate creates the tree
 * from the resource and calls bind. bind finds the name text, the image and the RelativeLayout by
 * ID, treats the root itself as the item, and throws naming the first view it cannot find. A
 * binding exists only after all three lookups succeed.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miretor.gomeet.R;

public final class AttachmentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachmentName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final RelativeLayout rlAttendPhotoTypeUpdate;

  private AttachmentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachmentName, @NonNull ImageView image, @NonNull LinearLayout item,
      @NonNull RelativeLayout rlAttendPhotoTypeUpdate) {
    this.rootView = rootView;
    this.attachmentName = attachmentName;
    this.image = image;
    this.item = item;
    this.rlAttendPhotoTypeUpdate = rlAttendPhotoTypeUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater gets the parent for layout parameters but attach set to false, so it returns
    // the new root. The method then adds the root itself when attachToParent is true.
    View root = inflater.inflate(R.layout.attachment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentListItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource ID.
    int id;
    missingId: {
      id = R.id.attachmentName;
      TextView attachmentName = rootView.findViewById(id);
      if (attachmentName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // item is the root view, not a separate child, so the same LinearLayout is stored twice. The
      // cast runs only after attachmentName and image are found.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.rl_attendPhotoType_update;
      // The field name differs in form from the resource ID rl_attendPhotoType_update that it is
      // found by.
      RelativeLayout rlAttendPhotoTypeUpdate = rootView.findViewById(id);
      if (rlAttendPhotoTypeUpdate == null) {
        break missingId;
      }

      return new AttachmentListItemBinding((LinearLayout) rootView, attachmentName, image, item,
          rlAttendPhotoTypeUpdate);
    }
    // Had image been absent, id would still be R.id.image, and the exception text would end with
    // id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
