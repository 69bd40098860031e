/*
 * Gives typed access to the root LinearLayout of an outbound attachment row and to its icon,
 * fileName and downloadButton views, in the same shape as the inbound attachment binding. inflate
 * creates the row from list_item_thread_attachment_outbound and runs bind. bind resolves the three
 * children in order and throws naming the first that is absent, so a returned binding holds all of
 * them.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.inbox.R;

/**
 * Binds the views of list_item_thread_attachment_outbound.
 */
public final class ListItemThreadAttachmentOutboundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView downloadButton;

  public ListItemThreadAttachmentOutboundBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView fileName, @NonNull ImageView downloadButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.fileName = fileName;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThreadAttachmentOutboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row still gets layout params from parent. The manual
    // addView below runs only for a true attachToParent and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_thread_attachment_outbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThreadAttachmentOutboundBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search, so a row lacking fileName breaks out with id equal to
    // R.id.fileName, and the lookup for downloadButton never runs.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ListItemThreadAttachmentOutboundBinding((LinearLayout) rootView, icon, fileName, downloadButton);
    }
    // The message carries the resource name rather than the raw int, so it reads like
    // package:id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
