/*
 * Copies the fragment's launch arguments from its Bundle into its fields. Each key is checked
 * first, so a missing key leaves that field at whatever value it already had.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail;

public class AutomationEmailDetailFragment_Arguments {
  public static void bind(AutomationEmailDetailFragment mTarget) {
    Bundle bundle = mTarget.getArguments();
    if (bundle.containsKey("automationEmailType")) {
      // The enum value is stored as a Serializable, so it needs a cast back to its type when read.
      mTarget.automationEmailType = (AutomationEmail_AutomationEmailDetail.Type)bundle.getSerializable("automationEmailType");
    }
    if (bundle.containsKey("storeId")) {
      mTarget.storeId = bundle.getString("storeId");
    }
    if (bundle.containsKey("webId")) {
      mTarget.webId = bundle.getInt("webId");
    }
    if (bundle.containsKey("campaignId")) {
      mTarget.campaignId = bundle.getString("campaignId");
    }
    if (bundle.containsKey("workflowId")) {
      mTarget.workflowId = bundle.getString("workflowId");
    }
  }
}
