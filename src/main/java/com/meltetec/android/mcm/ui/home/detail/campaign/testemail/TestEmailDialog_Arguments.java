/*
 * Packs the campaign id, sender address, status and campaign type for a TestEmailDialog into its
 * argument Bundle, and reads them back. args rejects nulls one at a time, so newInstance creates a
 * dialog only when all four values are present. bind copies each stored key into the matching
 * dialog field.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.testemail;

import android.os.BaseBundle;
import android.os.Bundle;

public class TestEmailDialog_Arguments {
  public static TestEmailDialog newInstance(String campaignId, String fromAddress, String status,
      String campaignType) {
    TestEmailDialog result = new TestEmailDialog();
    Bundle bundle = args(campaignId, fromAddress, status, campaignType);
    result.setArguments(bundle);
    return result;
  }

  public static Bundle args(String campaignId, String fromAddress, String status,
      String campaignType) {
    Bundle bundle = new Bundle();
    // The checks run in parameter order, so the exception reports the first null argument. Nothing
    // is returned half-filled, because the bundle is returned only after all four checks pass.
    if (campaignId == null) {
      throw new IllegalArgumentException("Argument campaignId is null without a @Nullable annotation");
    }
    bundle.putString("campaignId", campaignId);
    if (fromAddress == null) {
      throw new IllegalArgumentException("Argument fromAddress is null without a @Nullable annotation");
    }
    bundle.putString("fromAddress", fromAddress);
    if (status == null) {
      throw new IllegalArgumentException("Argument status is null without a @Nullable annotation");
    }
    bundle.putString("status", status);
    if (campaignType == null) {
      // campaignType is stored under the key "type", which bind reads into the dialog's type
      // field; that is why the message names type.
      throw new IllegalArgumentException("Argument type is null without a @Nullable annotation");
    }
    bundle.putString("type", campaignType);
    return bundle;
  }

  /**
   * Needs arguments to be set. A missing key leaves its field untouched: a bundle holding only
   * campaignId sets that field and no other.
   */
  public static void bind(TestEmailDialog target) {
    BaseBundle bundle = target.getArguments();
    if (bundle.containsKey("fromAddress")) {
      target.fromAddress = bundle.getString("fromAddress");
    }
    if (bundle.containsKey("status")) {
      target.status = bundle.getString("status");
    }
    if (bundle.containsKey("campaignId")) {
      target.campaignId = bundle.getString("campaignId");
    }
    if (bundle.containsKey("type")) {
      target.type = bundle.getString("type");
    }
  }
}
