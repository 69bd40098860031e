/*
 * Binds a row made of a title, a description and a SwitchMaterial under a ConstraintLayout root.
 * inflate builds it from R.layout.view_notification_switch_item and passes the root to bind. bind
 * finds the three children by id, and either returns a binding holding all of them or throws
 * naming the first absent one.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.meltetec.android.mcm.ui.settings.R;

public final class ViewNotificationSwitchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionVNSI;

  /**
   * Only the switch view is exposed; its checked state and listeners are left to whoever holds the
   * binding.
   */
  @NonNull
  public final SwitchMaterial switchVNSI;

  @NonNull
  public final TextView titleVNSI;

  public ViewNotificationSwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionVNSI, @NonNull SwitchMaterial switchVNSI,
      @NonNull TextView titleVNSI) {
    this.rootView = rootView;
    this.descriptionVNSI = descriptionVNSI;
    this.switchVNSI = switchVNSI;
    this.titleVNSI = titleVNSI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout parameters; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_notification_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationSwitchItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The lookup order is description, switch, title, and it decides which id is reported; for
    // example, with the switch and title both absent, the message names switchVNSI.
    missingId: {
      id = R.id.descriptionVNSI;
      TextView descriptionVNSI = ViewBindings.findChildViewById(rootView, id);
      if (descriptionVNSI == null) {
        break missingId;
      }

      id = R.id.switchVNSI;
      SwitchMaterial switchVNSI = ViewBindings.findChildViewById(rootView, id);
      if (switchVNSI == null) {
        break missingId;
      }

      id = R.id.titleVNSI;
      TextView titleVNSI = ViewBindings.findChildViewById(rootView, id);
      if (titleVNSI == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, but only after all three
      // children were found.
      return new ViewNotificationSwitchItemBinding((ConstraintLayout) rootView, descriptionVNSI,
          switchVNSI, titleVNSI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
