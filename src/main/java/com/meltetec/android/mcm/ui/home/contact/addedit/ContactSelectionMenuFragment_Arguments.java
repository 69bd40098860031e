/*
 * Copies the selected audience parcelable and the autoStartImport flag from
 * ContactSelectionMenuFragment's arguments into its fields, leaving either field as it was when
 * its key is missing.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.Audience;

public class ContactSelectionMenuFragment_Arguments {
  public static void bind(ContactSelectionMenuFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("selectedAudience")) {
      target.selectedAudience = (Audience) args.getParcelable("selectedAudience");
    }

    if (args.containsKey("autoStartImport")) {
      target.autoStartImport = args.getBoolean("autoStartImport");
    }

  }

}
