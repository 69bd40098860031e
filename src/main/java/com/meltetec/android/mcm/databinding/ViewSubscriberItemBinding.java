/*
 * Binds the subscriber item layout: a ConstraintLayout root with an info indicator image, email
 * and full-name text views, and a VIP indicator image. inflate builds the tree detached, attaches
 * it to parent only when attachToParent is true, and binds the inflated root. bind finds the four
 * child views in order and throws on the first missing id. The root is cast to ConstraintLayout
 * only after all four are found.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewSubscriberItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoIndicator;

  @NonNull
  public final TextView subscriberEmail;

  @NonNull
  public final TextView subscriberFullName;

  @NonNull
  public final ImageView subscriberVipIndicator;

  public ViewSubscriberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoIndicator, @NonNull TextView subscriberEmail,
      @NonNull TextView subscriberFullName, @NonNull ImageView subscriberVipIndicator) {
    this.rootView = rootView;
    this.infoIndicator = infoIndicator;
    this.subscriberEmail = subscriberEmail;
    this.subscriberFullName = subscriberFullName;
    this.subscriberVipIndicator = subscriberVipIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriberItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Because the layout is inflated detached and bound on its own root, each call gets a fresh
    // view tree. The lookups therefore cannot pick up same-id views already in parent.
    View root = inflater.inflate(R.layout.view_subscriber_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriberItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Example: a root missing only subscriber_full_name breaks out with id set to
    // R.id.subscriber_full_name, and the VIP indicator is never looked up.
    missingId: {
      // Three of these ids are snake_case resource names stored in camelCase fields. Renaming an
      // id in the layout changes the R.id constant used here, not the field name.
      id = R.id.infoIndicator;
      ImageView infoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (infoIndicator == null) {
        break missingId;
      }

      id = R.id.subscriber_email;
      TextView subscriberEmail = ViewBindings.findChildViewById(rootView, id);
      if (subscriberEmail == null) {
        break missingId;
      }

      id = R.id.subscriber_full_name;
      TextView subscriberFullName = ViewBindings.findChildViewById(rootView, id);
      if (subscriberFullName == null) {
        break missingId;
      }

      id = R.id.subscriber_vip_indicator;
      ImageView subscriberVipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subscriberVipIndicator == null) {
        break missingId;
      }

      // The cast is the last step, so a root of another type fails here only after all four
      // children were found.
      return new ViewSubscriberItemBinding((ConstraintLayout) rootView, infoIndicator,
          subscriberEmail, subscriberFullName, subscriberVipIndicator);
    }
    // The message uses the resource name, so it shows the snake_case ids such as subscriber_email
    // rather than the field names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
