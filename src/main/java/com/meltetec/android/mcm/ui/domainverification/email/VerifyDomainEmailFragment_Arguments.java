/*
 * Reads the fragment's arguments into its fields: the entry-point source and the email address
 * only when their keys are present, and the path always.
 */
package com.meltetec.android.mcm.ui.domainverification.email;

import android.os.Bundle;

import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint;

public class VerifyDomainEmailFragment_Arguments {
  public static void bind(VerifyDomainEmailFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("source")) {
      // Stored as a Serializable and cast back, so a value of another type under "source" throws
      // ClassCastException.
      target.source = (MarketingTipsEntryPoint) bundle.getSerializable("source");
    }
    if (bundle.containsKey("emailAddress")) {
      target.emailAddress = bundle.getString("emailAddress");
    }
    // Read without a key check, so path becomes null when "Arbiter.Path" is absent.
    target.path = bundle.getString("Arbiter.Path");
  }
}
