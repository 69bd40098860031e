/*
 * Gives typed access to an outbound message row, laid out like the inbound message binding. It
 * holds the root LinearLayout, the avatar, the name, message and timestamp TextViews, and a nested
 * attachments RecyclerView. inflate builds the row from list_item_thread_message_outbound and runs
 * bind. bind searches the five children in field order and throws at the first absent one, so a
 * returned binding has all five.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.inbox.R;

/**
 * Binds the views of list_item_thread_message_outbound.
 */
public final class ListItemThreadMessageOutboundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView timestamp;

  /**
   * No adapter or layout manager is set here, so the list stays empty until a caller provides
   * both.
   */
  @NonNull
  public final RecyclerView attachments;

  public ListItemThreadMessageOutboundBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView message, @NonNull TextView timestamp, @NonNull RecyclerView attachments) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.message = message;
    this.timestamp = timestamp;
    this.attachments = attachments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThreadMessageOutboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so parent still shapes its layout params. It is attached by
    // hand only for a true attachToParent, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_thread_message_outbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThreadMessageOutboundBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search. A layout missing message leaves id at R.id.message, and
    // the timestamp and attachments lookups do not run.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.attachments;
      RecyclerView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; casting a root that is not a LinearLayout
      // throws ClassCastException.
      return new ListItemThreadMessageOutboundBinding((LinearLayout) rootView, avatar, name, message, timestamp, attachments);
    }
    // The int id becomes a name such as package:id/attachments for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
