/*
 * Copies a member-detail fragment's argument bundle into its fields. Five optional string keys are
 * read only when present, so a missing key leaves that field's current value, while the path key
 * is read on every call.
 */
package com.meltetec.android.mcm.ui.home.contact.list.configurablelists;

import android.os.BaseBundle;

public class MemberDetailFragment_Arguments {
  public static void bind(MemberDetailFragment instance) {
    BaseBundle args = instance.getArguments();
    if (args.containsKey("status")) {
      instance.status = args.getString("status");
    }
    if (args.containsKey("audienceId")) {
      instance.audienceId = args.getString("audienceId");
    }
    if (args.containsKey("sinceLastCampaign")) {
      instance.sinceLastCampaign = args.getString("sinceLastCampaign");
    }
    if (args.containsKey("unsubscribedSince")) {
      instance.unsubscribedSince = args.getString("unsubscribedSince");
    }
    if (args.containsKey("sinceTimestampOpt")) {
      instance.sinceTimestampOpt = args.getString("sinceTimestampOpt");
    }
    // Bundle.getString returns null for a missing key, so path becomes null when that key is
    // absent.
    instance.path = args.getString("Arbiter.Path");
  }
}
