/*
 * Error tagged with a message key and either the failed campaign or its id; the repository uses
 * the two key constants.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign

import com.meltetec.android.mcm.api.value.Campaign

class ResendCampaignException(
    val key: String,
    val campaign: Campaign? = null,
    val id: String? = null
) : Throwable() {

    override fun toString(): String {
        // The campaign object's id takes precedence over the bare id, and null is printed when
        // neither was given.
        val campaignId = campaign?.id() ?: id
        return "ResendNonOpenersException: $key, id: $campaignId"
    }

    companion object {
        const val ERROR_MESSAGE_REPLICATE = "ERROR_MESSAGE_REPLICATE"
        const val ERROR_MESSAGE_RESEND = "ERROR_MESSAGE_RESEND"
    }
}
