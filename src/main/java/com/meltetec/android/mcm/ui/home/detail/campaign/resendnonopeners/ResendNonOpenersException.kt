/*
 * Error raised by the resend flow, with a key naming the failing step and either the campaign or a
 * bare id; toString prefers the campaign's id.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners

import com.meltetec.android.mcm.api.value.Campaign

class ResendNonOpenersException(
    val key: String,
    val campaign: Campaign? = null,
    private val id: String? = null
) : Throwable() {

    override fun toString(): String {
        return "ResendNonOpenersException: $key, id: ${campaign?.id() ?: id}"
    }

    companion object {
        const val ERROR_MESSAGE_REPLICATE = "ERROR_MESSAGE_REPLICATE"
        const val ERROR_MESSAGE_RESEND = "ERROR_MESSAGE_RESEND"
    }
}
