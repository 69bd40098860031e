/*
 * Binds a subscriber row for a confirmation list: a checkbox, full-name and email texts, and a VIP
 * indicator image inside a ConstraintLayout root. inflate produces a detached row, attaches it
 * only on request, and binds it. bind checks four ids in turn and builds the binding only when
 * every one resolves, so a binding returned by bind never holds a null field.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class NewConfirmSubscriberItemBinding implements ViewBinding {
  /**
   * The row itself; getRoot returns it with its concrete ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxAccessoryNCSI;

  @NonNull
  public final TextView subscriberEmailNCSI;

  @NonNull
  public final TextView subscriberFullNameNCSI;

  @NonNull
  public final ImageView subscriberVipIndicatorNCSI;

  public NewConfirmSubscriberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxAccessoryNCSI, @NonNull TextView subscriberEmailNCSI,
      @NonNull TextView subscriberFullNameNCSI, @NonNull ImageView subscriberVipIndicatorNCSI) {
    this.rootView = rootView;
    this.checkboxAccessoryNCSI = checkboxAccessoryNCSI;
    this.subscriberEmailNCSI = subscriberEmailNCSI;
    this.subscriberFullNameNCSI = subscriberFullNameNCSI;
    this.subscriberVipIndicatorNCSI = subscriberVipIndicatorNCSI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewConfirmSubscriberItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the view returned here is always the row, never
    // parent.
    View root = inflater.inflate(R.layout.new_confirm_subscriber_item, parent, false);
    // When true, the row is appended after parent's existing children by addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewConfirmSubscriberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run checkbox, email, full name, then VIP indicator; that order decides which id a
      // failure reports.
      id = R.id.checkboxAccessoryNCSI;
      CheckBox checkboxAccessoryNCSI = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAccessoryNCSI == null) {
        break missingId;
      }

      id = R.id.subscriberEmailNCSI;
      TextView subscriberEmailNCSI = ViewBindings.findChildViewById(rootView, id);
      if (subscriberEmailNCSI == null) {
        break missingId;
      }

      id = R.id.subscriberFullNameNCSI;
      TextView subscriberFullNameNCSI = ViewBindings.findChildViewById(rootView, id);
      if (subscriberFullNameNCSI == null) {
        break missingId;
      }

      id = R.id.subscriberVipIndicatorNCSI;
      ImageView subscriberVipIndicatorNCSI = ViewBindings.findChildViewById(rootView, id);
      if (subscriberVipIndicatorNCSI == null) {
        break missingId;
      }

      // The cast happens after all four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new NewConfirmSubscriberItemBinding((ConstraintLayout) rootView,
          checkboxAccessoryNCSI, subscriberEmailNCSI, subscriberFullNameNCSI,
          subscriberVipIndicatorNCSI);
    }
    // getResourceName turns the int id into its resource name. A row missing only the VIP
    // indicator therefore fails with a message naming subscriberVipIndicatorNCSI.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
