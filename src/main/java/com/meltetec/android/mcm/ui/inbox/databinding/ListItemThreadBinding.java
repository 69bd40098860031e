/*
 * Gives typed access to one row of the thread list. This covers the root LinearLayout, a thumbnail
 * ImageView, an unreadIndicator view, and five TextViews for name, subject, messagePreview,
 * metadata and timestamp. inflate creates the row from list_item_thread and runs bind; bind can
 * also wrap a view that a list adapter recycles. Lookups go in field order and stop at the first
 * absent child, which a NullPointerException names, so any binding bind returns has all seven
 * children.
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
 * Binds the views of list_item_thread.
 */
public final class ListItemThreadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Typed as plain View, so any kind of view carrying this id in the layout satisfies the lookup
   * in bind.
   */
  @NonNull
  public final View unreadIndicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView messagePreview;

  @NonNull
  public final TextView metadata;

  @NonNull
  public final TextView timestamp;

  public ListItemThreadBinding(@NonNull LinearLayout rootView, @NonNull ImageView thumbnail, @NonNull View unreadIndicator, @NonNull TextView name, @NonNull TextView subject, @NonNull TextView messagePreview, @NonNull TextView metadata, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.unreadIndicator = unreadIndicator;
    this.name = name;
    this.subject = subject;
    this.messagePreview = messagePreview;
    this.metadata = metadata;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so its layout params come from parent. A true attachToParent
    // then adds it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThreadBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search. For example, a layout lacking metadata breaks out with
    // id equal to R.id.metadata, and the lookup for timestamp is skipped.
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.unreadIndicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.messagePreview;
      TextView messagePreview = ViewBindings.findChildViewById(rootView, id);
      if (messagePreview == null) {
        break missingId;
      }

      id = R.id.metadata;
      TextView metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; casting the root to LinearLayout throws if
      // the layout's root is another type.
      return new ListItemThreadBinding((LinearLayout) rootView, thumbnail, unreadIndicator, name, subject, messagePreview, metadata, timestamp);
    }
    // Converts the failing int id to its resource name, of the form package:id/entry, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
