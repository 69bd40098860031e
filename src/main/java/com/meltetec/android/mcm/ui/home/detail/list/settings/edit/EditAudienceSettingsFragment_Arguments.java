/*
 * Copies the fragment's launch arguments into its fields, setting each field only when its key is
 * in the bundle, so absent keys leave the field defaults untouched.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import android.os.Bundle;

public class EditAudienceSettingsFragment_Arguments {
  public static void bind(EditAudienceSettingsFragment target) {
    // The bundle is used without a null check, so the fragment must have arguments set.
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("allowAudienceDeletion")) {
      // The stored value must be a Boolean, or this cast throws ClassCastException.
      target.allowAudienceDeletion = (Boolean) bundle.getSerializable("allowAudienceDeletion");
    }
    if (bundle.containsKey("showListDeleteWarning")) {
      target.showListDeleteWarning = (Boolean) bundle.getSerializable("showListDeleteWarning");
    }
    if (bundle.containsKey("listId")) {
      target.listId = bundle.getString("listId");
    }
  }
}
