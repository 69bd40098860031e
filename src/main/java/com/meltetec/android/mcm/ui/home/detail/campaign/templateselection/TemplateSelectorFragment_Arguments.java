package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection;

import android.os.BaseBundle;

public class TemplateSelectorFragment_Arguments {
  /**
   * Keys missing from the bundle leave the matching field at its current value.
   */
  public static void bind(TemplateSelectorFragment target) {
    BaseBundle bundle = target.getArguments();
    if (bundle.containsKey("analyticsSource")) {
      target.analyticsSource = bundle.getString("analyticsSource");
    }
    if (bundle.containsKey("campaignId")) {
      target.campaignId = bundle.getString("campaignId");
    }
    // This key is read without a containsKey check, so a missing path sets the field to null.
    target.path = bundle.getString("Arbiter.Path");
  }
}
