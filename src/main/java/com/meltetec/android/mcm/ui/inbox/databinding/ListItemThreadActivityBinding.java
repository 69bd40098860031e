/*
 * Holds typed references to the root LinearLayout of an activity row and its activityText and
 * activityDate views. inflate builds the row from list_item_thread_activity and hands it to bind.
 * bind can also wrap a row that already exists, such as a recycled one. It resolves both children
 * by id and either returns a filled binding or throws.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.inbox.R;

/**
 * Binds the views of list_item_thread_activity.
 */
public final class ListItemThreadActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final TextView activityDate;

  public ListItemThreadActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView activityText, @NonNull TextView activityDate) {
    this.rootView = rootView;
    this.activityText = activityText;
    this.activityDate = activityDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThreadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies the
    // layout params. Attaching happens below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.list_item_thread_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThreadActivityBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so a break leaves it on the first child not found. If
    // activityText is present but activityDate is absent, the message names activityDate.
    missingId: {
      id = R.id.activityText;
      TextView activityText = ViewBindings.findChildViewById(rootView, id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.activityDate;
      TextView activityDate = ViewBindings.findChildViewById(rootView, id);
      if (activityDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new ListItemThreadActivityBinding((LinearLayout) rootView, activityText, activityDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
