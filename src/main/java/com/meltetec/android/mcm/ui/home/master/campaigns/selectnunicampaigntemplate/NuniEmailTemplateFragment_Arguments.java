/*
 * Reads the optional "source" string from a NuniEmailTemplateFragment's arguments bundle into its
 * field. When the key is missing, the field is left untouched.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.selectnunicampaigntemplate;

import android.os.BaseBundle;

public class NuniEmailTemplateFragment_Arguments {
  public static void bind(NuniEmailTemplateFragment injectedObject) {
    BaseBundle __extras = injectedObject.getArguments();

    if (__extras.containsKey("source")) {
      String source = __extras.getString("source");
      injectedObject.source = source;
    }}
}
