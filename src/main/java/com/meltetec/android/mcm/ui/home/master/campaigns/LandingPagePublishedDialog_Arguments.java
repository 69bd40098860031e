package com.meltetec.android.mcm.ui.home.master.campaigns;

import android.os.BaseBundle;

public class LandingPagePublishedDialog_Arguments {
  /**
   * getArguments() must be non-null; keys absent from the bundle leave the fields unchanged.
   */
  public static void bind(LandingPagePublishedDialog target) {
    BaseBundle bundle = target.getArguments();
    if (bundle.containsKey("id")) {
      target.campaignId = bundle.getString("id");
    }
    if (bundle.containsKey("url")) {
      target.url = bundle.getString("url");
    }
  }
}
