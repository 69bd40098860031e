/*
 * Binds nnl_pending_auth_item: a RelativeLayout root with two Buttons and three TextViews, all
 * required. The inflate overloads create the tree and call bind, which looks up approve_button,
 * reject_button, remaining_time, status_code and title in that order. It then builds the instance
 * or throws with the resource name of the first one not found.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

public final class NnlPendingAuthItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button approveButton;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final TextView statusCode;

  @NonNull
  public final TextView title;

  /**
   * Assigns the views unchecked; bind is the route that ensures they are present.
   */
  public NnlPendingAuthItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button approveButton, @NonNull Button rejectButton,
      @NonNull TextView remainingTime, @NonNull TextView statusCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.rejectButton = rejectButton;
    this.remainingTime = remainingTime;
    this.statusCode = statusCode;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlPendingAuthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not generated for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlPendingAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the inflated layout itself. Attaching is done manually
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nnl_pending_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlPendingAuthItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // For example, if approve_button and reject_button are found but remaining_time is missing,
    // status_code and title are never searched and the message names remaining_time.
    missingId: {
      id = R.id.approve_button;
      Button approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.reject_button;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.status_code;
      TextView statusCode = ViewBindings.findChildViewById(rootView, id);
      if (statusCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children exist at this point; the root must be a RelativeLayout for the cast.
      return new NnlPendingAuthItemBinding((RelativeLayout) rootView, approveButton, rejectButton,
          remainingTime, statusCode, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
