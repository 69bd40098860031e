/*
 * Copies the optional outreachId string from the fragment's arguments Bundle into its field,
 * leaving the field unchanged when the key is absent.
 */
package com.meltetec.android.mcm.ui.website.report;

import android.os.Bundle;

public class WebsiteReportFragment_Arguments {
  public static void bind(final WebsiteReportFragment fragment) {
    Bundle arguments = fragment.getArguments();
    if (arguments.containsKey("outreachId")) fragment.outreachId = arguments.getString("outreachId");
  }
}
