/*
 * Creates a LandingPagePublishedDialog with its id and url stored in an argument Bundle, and bind
 * copies them back into the dialog's campaignId and url fields; both methods use the literal keys
 * id and url, so they must change together.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import android.os.BaseBundle;
import android.os.Bundle;

public class LandingPagePublishedDialog_Arguments {
  public static LandingPagePublishedDialog newInstance(String id, String url) {
    LandingPagePublishedDialog fragment = new LandingPagePublishedDialog();
    Bundle bundle = new Bundle();
    bundle.putString("id", id);
    bundle.putString("url", url);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static void bind(LandingPagePublishedDialog target) {
    BaseBundle bundle = target.getArguments();
    // A missing key leaves the field as it was, while a key stored with a null value sets the
    // field to null.
    if (bundle.containsKey("id")) {
      target.campaignId = bundle.getString("id");
    }
    if (bundle.containsKey("url")) {
      target.url = bundle.getString("url");
    }
  }
}
