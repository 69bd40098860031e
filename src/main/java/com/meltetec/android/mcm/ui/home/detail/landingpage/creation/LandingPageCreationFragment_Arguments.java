/*
 * Copies a LandingPageCreationFragment's argument Bundle into its fields. Each optional key is
 * read only when present, so an absent key leaves that field at its current value.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation;

import android.os.Bundle;

import com.meltetec.android.mcm.ui.landingpage.LandingPageCreationRequest;

public class LandingPageCreationFragment_Arguments {
  public static void bind(LandingPageCreationFragment target) {
    // bind expects arguments to be set already; with no Bundle, the first containsKey call throws
    // NullPointerException.
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("eepUrl")) {
      target.eepUrl = bundle.getString("eepUrl");
    }
    if (bundle.containsKey("outreachId")) {
      target.outreachId = bundle.getString("outreachId");
    }
    if (bundle.containsKey("webId")) {
      target.webId = bundle.getInt("webId");
    }
    if (bundle.containsKey("landingPageCreationRequest")) {
      target.landingPageCreationRequest = (LandingPageCreationRequest) bundle.getParcelable("landingPageCreationRequest");
    }
    if (bundle.containsKey("trackWithMailchimp")) {
      target.trackWithMailchimp = bundle.getBoolean("trackWithMailchimp");
    }
    if (bundle.containsKey("title")) {
      target.title = bundle.getString("title");
    }
    // Unlike the keys above, path is always assigned. getString returns null when "Arbiter.Path"
    // is absent, which overwrites any earlier value.
    target.path = bundle.getString("Arbiter.Path");
  }
}
