/*
 * Copies selectedRecipientsList and audienceId from the fragment's Bundle into its fields,
 * skipping any key that is absent.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients;

import android.os.Bundle;

import java.util.ArrayList;

public class SelectedCampaignRecipientsFragment_Arguments {

  public static void bind(SelectedCampaignRecipientsFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("selectedRecipientsList")) {
      // The Serializable is cast to a raw ArrayList, so the element types are not checked here.
      target.selectedRecipientsList = (ArrayList) args.getSerializable("selectedRecipientsList");
    }
    if (args.containsKey("audienceId")) {
      target.audienceId = args.getString("audienceId");
    }
  }
}
