/*
 * Copies three optional arguments into the fragment: an int header description, a parcelable
 * SegmentPreviewRequest and an audienceId string. Absent keys leave fields untouched, and a value
 * of another type under previewRequest fails the cast with ClassCastException.
 */
package com.meltetec.android.mcm.ui.home.contact.list;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.SegmentPreviewRequest;

public class ReportAudienceFragment_Arguments {
  public static void bind(ReportAudienceFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("audienceHeaderDescription")) {
      target.audienceHeaderDescription = args.getInt("audienceHeaderDescription");
    }
    if (args.containsKey("previewRequest")) {
      target.previewRequest = (SegmentPreviewRequest) args.getParcelable("previewRequest");
    }
    if (args.containsKey("audienceId")) {
      target.audienceId = args.getString("audienceId");
    }
  }
}
