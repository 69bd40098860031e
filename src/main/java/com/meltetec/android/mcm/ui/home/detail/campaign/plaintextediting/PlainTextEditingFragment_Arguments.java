/*
 * Copies the campaignId and plainText strings from the fragment's argument bundle into its fields;
 * a key that is absent leaves its field unchanged.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.plaintextediting;

import android.os.BaseBundle;

public class PlainTextEditingFragment_Arguments {

    public static void bind(PlainTextEditingFragment fragment) {
        BaseBundle b = fragment.getArguments();
        if (b.containsKey("campaignId")) {
            fragment.campaignId = b.getString("campaignId");
        }
        if (b.containsKey("plainText")) {
            fragment.plainText = b.getString("plainText");
        }
    }

}
