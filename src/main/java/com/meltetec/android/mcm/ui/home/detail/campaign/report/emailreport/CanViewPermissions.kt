/*
 * Holds seven yes-or-no flags for the email report, and DEFAULT gives a value with every flag
 * false.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

data class CanViewPermissions(
    val ecommStats: Boolean,
    val campaign: Boolean,
    val resendToNonOpeners: Boolean,
    val canCancelSend: Boolean,
    val resendToNewSubscribers: Boolean,
    val resendToNonPurchasers: Boolean,
    val replicateCampaign: Boolean
) {
    companion object {
        val DEFAULT = CanViewPermissions(false, false, false, false, false, false, false)
    }
}
