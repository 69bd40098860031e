/*
 * Wraps an inflated text-response row and keeps typed references to its seven children: icon,
 * responder and response text views, slab, badge, barrier and timestamp. inflate creates the row
 * from its layout and hands it to bind. bind checks every child in declaration order and either
 * builds the binding or throws with the resource name of the first ID it could not find. Callers
 * then reach the views only through the fields.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.survey.R;
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge;

public final class ListItemTextResponseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView disclosureIcon;

  @NonNull
  public final TextView responder;

  @NonNull
  public final TextView responseText;

  @NonNull
  public final View responseTextSlab;

  @NonNull
  public final MCMessagingBadge textResponseBadge;

  @NonNull
  public final Barrier textResponseBarrier;

  @NonNull
  public final TextView timestamp;

  public ListItemTextResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView disclosureIcon, @NonNull TextView responder,
      @NonNull TextView responseText, @NonNull View responseTextSlab,
      @NonNull MCMessagingBadge textResponseBadge, @NonNull Barrier textResponseBarrier,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.disclosureIcon = disclosureIcon;
    this.responder = responder;
    this.responseText = responseText;
    this.responseTextSlab = responseTextSlab;
    this.textResponseBadge = textResponseBadge;
    this.textResponseBarrier = textResponseBarrier;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTextResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false so that it returns the row itself. The optional
    // addView afterwards attaches it, and bind then receives the row root either way.
    View root = inflater.inflate(R.layout.list_item_text_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTextResponseBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the code after it can still read which lookup failed.
    int id;
    // All seven lookups follow the same pattern: set id, find the child, break on null. Only a run
    // with no null reaches the return at the end of the block.
    missingId: {
      id = R.id.disclosureIcon;
      ImageView disclosureIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIcon == null) {
        break missingId;
      }

      id = R.id.responder;
      TextView responder = ViewBindings.findChildViewById(rootView, id);
      if (responder == null) {
        break missingId;
      }

      id = R.id.responseText;
      TextView responseText = ViewBindings.findChildViewById(rootView, id);
      if (responseText == null) {
        break missingId;
      }

      // Typed as plain View, so any view with this ID satisfies the lookup whatever its class.
      id = R.id.responseTextSlab;
      View responseTextSlab = ViewBindings.findChildViewById(rootView, id);
      if (responseTextSlab == null) {
        break missingId;
      }

      id = R.id.textResponseBadge;
      MCMessagingBadge textResponseBadge = ViewBindings.findChildViewById(rootView, id);
      if (textResponseBadge == null) {
        break missingId;
      }

      // The Barrier is a layout helper found as a child by ID like the other views, so it must
      // also be present in the layout for bind to succeed.
      id = R.id.textResponseBarrier;
      Barrier textResponseBarrier = ViewBindings.findChildViewById(rootView, id);
      if (textResponseBarrier == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters. Several are TextViews, so a swap
      // would still compile but would bind the wrong views.
      return new ListItemTextResponseBinding((ConstraintLayout) rootView, disclosureIcon,
          responder, responseText, responseTextSlab, textResponseBadge, textResponseBarrier,
          timestamp);
    }
    // For example, if the barrier is absent, id still equals R.id.textResponseBarrier here, and
    // the thrown message ends in id/textResponseBarrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
