/*
 * Names the three bottom sheets that the email report screen can show.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

enum class EmailReportBottomSheet {
    UrlOptions,
    Performance,
    Engagement
}
