/*
 * Binds an upload row, made of a file icon, file info text and a remove control, to typed fields.
 * inflate creates the row detached, adds it to the parent only on request, and hands it to bind.
 * bind finds the three children in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.inbox.R;

public final class ListItemThreadUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileInfo;

  @NonNull
  public final ImageView removeUpload;

  public ListItemThreadUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fileIcon, @NonNull TextView fileInfo, @NonNull ImageView removeUpload) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileInfo = fileInfo;
    this.removeUpload = removeUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThreadUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself, which bind needs, while parent
    // still provides layout params; addView below performs the optional attach.
    View root = inflater.inflate(R.layout.list_item_thread_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThreadUploadBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order fileIcon, fileInfo, removeUpload, and that order decides which
    // id is reported when more than one is missing.
    missingId: {
      id = R.id.fileIcon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileInfo;
      TextView fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = R.id.removeUpload;
      ImageView removeUpload = ViewBindings.findChildViewById(rootView, id);
      if (removeUpload == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout for this cast to succeed.
      return new ListItemThreadUploadBinding((ConstraintLayout) rootView, fileIcon, fileInfo,
          removeUpload);
    }
    // The resource name of the last id tried becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
