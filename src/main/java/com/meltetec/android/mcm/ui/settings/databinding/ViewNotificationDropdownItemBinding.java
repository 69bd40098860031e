/*
 * Binds one row rooted at a ConstraintLayout to its title and description TextViews, an ImageView
 * icon and a LinearLayout meant for options. inflate creates the row from
 * R.layout.view_notification_dropdown_item and forwards the root to bind. bind looks up the four
 * children by id and builds the binding only if all of them exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.settings.R;

public final class ViewNotificationDropdownItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionNDI;

  @NonNull
  public final ImageView expandCollapseIconNDI;

  /**
   * This class only locates the container; any option views inside it come from the layout or from
   * code that holds the binding.
   */
  @NonNull
  public final LinearLayout optionsContainerNDI;

  @NonNull
  public final TextView titleNDI;

  public ViewNotificationDropdownItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionNDI, @NonNull ImageView expandCollapseIconNDI,
      @NonNull LinearLayout optionsContainerNDI, @NonNull TextView titleNDI) {
    this.rootView = rootView;
    this.descriptionNDI = descriptionNDI;
    this.expandCollapseIconNDI = expandCollapseIconNDI;
    this.optionsContainerNDI = optionsContainerNDI;
    this.titleNDI = titleNDI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_notification_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationDropdownItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order description, icon, options container, title, so when several are
    // absent the earliest one is reported; for example, with both icon and title missing, the
    // message names expandCollapseIconNDI.
    missingId: {
      id = R.id.descriptionNDI;
      TextView descriptionNDI = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNDI == null) {
        break missingId;
      }

      id = R.id.expandCollapseIconNDI;
      ImageView expandCollapseIconNDI = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseIconNDI == null) {
        break missingId;
      }

      id = R.id.optionsContainerNDI;
      LinearLayout optionsContainerNDI = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainerNDI == null) {
        break missingId;
      }

      id = R.id.titleNDI;
      TextView titleNDI = ViewBindings.findChildViewById(rootView, id);
      if (titleNDI == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise; it runs
      // only after all four lookups have succeeded.
      return new ViewNotificationDropdownItemBinding((ConstraintLayout) rootView, descriptionNDI,
          expandCollapseIconNDI, optionsContainerNDI, titleNDI);
    }
    // Converts the id held when the block was left into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
