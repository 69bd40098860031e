/*
 * Writes the argument Bundle for TemplateSelectorFragment and reads it back, using string keys
 * shared by the writers and bind. newInstance attaches a bundle holding only the analytics source.
 * argsExistingCampaign also adds a campaign id but does not attach the bundle, leaving that to the
 * caller. bind copies the stored values into the fragment's fields.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection;

import android.os.BaseBundle;
import android.os.Bundle;

public class TemplateSelectorFragment_Arguments {
  public static TemplateSelectorFragment newInstance(String analyticsSource) {
    TemplateSelectorFragment fragment = new TemplateSelectorFragment();
    Bundle args = new Bundle();
    args.putString("analyticsSource", analyticsSource);
    fragment.setArguments(args);
    return fragment;
  }

  public static Bundle argsExistingCampaign(String analyticsSource, String campaignId) {
    Bundle args = new Bundle();
    args.putString("analyticsSource", analyticsSource);
    args.putString("campaignId", campaignId);
    return args;
  }

  /**
   * Needs arguments to be set, because a null bundle throws on containsKey. An absent key leaves
   * that field as it was, but path is overwritten in every case and becomes null when
   * "Arbiter.Path" is missing; neither builder here writes that key.
   */
  public static void bind(TemplateSelectorFragment target) {
    BaseBundle bundle = target.getArguments();
    if (bundle.containsKey("analyticsSource")) {
      target.analyticsSource = bundle.getString("analyticsSource");
    }
    if (bundle.containsKey("campaignId")) {
      target.campaignId = bundle.getString("campaignId");
    }
    target.path = bundle.getString("Arbiter.Path");
  }
}
