/*
 * Identifies which screen opened an email report, as a parcelable sealed set of two singleton
 * objects.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface EmailReportOrigination : Parcelable {
    @Parcelize
    object Standard : EmailReportOrigination

    @Parcelize
    object CampaignDetail : EmailReportOrigination
}
