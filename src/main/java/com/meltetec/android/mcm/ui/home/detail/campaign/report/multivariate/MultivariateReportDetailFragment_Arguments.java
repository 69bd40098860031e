/*
 * Stores the campaign and list ids in a fragment arguments Bundle, and later copies them back into
 * the fragment's fields.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import android.os.BaseBundle;
import android.os.Bundle;

public class MultivariateReportDetailFragment_Arguments {

  public static Bundle args(String campaignId, String listId) {
    Bundle args = new Bundle();
    args.putString("campaignId", campaignId);
    args.putString("listId", listId);
    return args;
  }

  /**
   * Requires an arguments bundle, such as one built by args. A missing key leaves its field
   * unchanged, while a key that is present with a null value sets the field to null.
   */
  public static void bind(MultivariateReportDetailFragment object) {
    BaseBundle args = object.getArguments();
    if (args.containsKey("listId")) {
      String value = args.getString("listId");
      object.listId = value;
    }
    if (args.containsKey("campaignId")) {
      String value = args.getString("campaignId");
      object.campaignId = value;
    }
  }
}
