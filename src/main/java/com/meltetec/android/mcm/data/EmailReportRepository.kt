/*
 * Declares suspend operations for loading a campaign and its email report and for cancelling a
 * send. Also declares a non-suspending Flow of OngoingDeliveryStatus, parameterized by a refresh
 * Duration.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports
import com.meltetec.android.mcm.api.value.reports.EmailReportResponse
import com.meltetec.android.mcm.api.value.reports.OngoingDeliveryStatus

import kotlin.time.Duration

import kotlinx.coroutines.flow.Flow

interface EmailReportRepository {
  /**
   * The two flags are passed through to control which extra resend data the returned campaign
   * includes.
   */
  suspend fun getCampaign(
    campaignId: String,
    includeResendShortcutUsage: Boolean,
    includeResendEligibility: Boolean
  ): CampaignResponseForReports

  suspend fun getEmailReportDetail(campaignId: String): EmailReportResponse

  suspend fun cancelSend(campaignId: String): Boolean

  fun pollDeliveryStatus(
    campaignId: String,
    refreshFrequency: Duration
  ): Flow<OngoingDeliveryStatus>
}
