/*
 * Copies the fragment's Bundle arguments onto its fields only for keys that are present, so absent
 * keys leave fields at their defaults. path is read unconditionally and becomes null if the marker
 * key is missing.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.highfives;

import android.os.Bundle;

import org.joda.time.DateTime;

public class SentOutreachFragment_Arguments {
  public static void bind(SentOutreachFragment target) {
    Bundle params = target.getArguments();
    if (params.containsKey("recipients")) {
      target.recipients = params.getString("recipients");
    }
    if (params.containsKey("campaignId")) {
      target.campaignId = params.getString("campaignId");
    }
    if (params.containsKey("campaignName")) {
      target.campaignName = params.getString("campaignName");
    }
    if (params.containsKey("sendTime")) {
      // sendTime is stored as a Serializable and cast back to a Joda DateTime, so a value of any
      // other type fails here with ClassCastException.
      target.sendTime = (DateTime) params.getSerializable("sendTime");
    }
    if (params.containsKey("audienceId")) {
      target.audienceId = params.getString("audienceId");
    }
    if (params.containsKey("audienceName")) {
      target.audienceName = params.getString("audienceName");
    }
    if (params.containsKey("url")) {
      target.url = params.getString("url");
    }
    target.path = params.getString("Arbiter.Path");
  }
}
