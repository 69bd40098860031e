/*
 * Fills AddEditContactFragment's fields from its argument bundle: parcelable image and vCard URIs,
 * the audience and scanned contact info, a serializable widget id, and a contact hash string, each
 * copied only when its key is present.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit;

import android.net.Uri;
import android.os.Bundle;

import com.meltetec.android.mcm.api.value.Audience;
import com.meltetec.android.mcm.api.value.ScannedContactInfo;

public class AddEditContactFragment_Arguments {
  public static void bind(AddEditContactFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("image")) {
      target.image = (Uri) args.getParcelable("image");
    }

    if (args.containsKey("selectedAudience")) {
      target.selectedAudience = (Audience) args.getParcelable("selectedAudience");
    }

    if (args.containsKey("scannedContactInfo")) {
      target.scannedContactInfo = (ScannedContactInfo) args.getParcelable("scannedContactInfo");
    }

    if (args.containsKey("vCardUri")) {
      target.vCardUri = (Uri) args.getParcelable("vCardUri");
    }

    if (args.containsKey("widgetId")) {
      target.widgetId = (java.lang.Integer) args.getSerializable("widgetId");
    }

    if (args.containsKey("contactHash")) {
      target.contactHash = args.getString("contactHash");
    }

    // Read without a presence check, so a bundle lacking this key sets path to null, as
    // Bundle.getString returns null for a missing key.
    target.path = args.getString("Arbiter.Path");
  }

}
