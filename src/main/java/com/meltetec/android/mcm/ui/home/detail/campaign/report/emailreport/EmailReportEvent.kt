/*
 * Defines the closed set of actions and signals the email report screen can emit, so a `when` over
 * it can be exhaustive. Most cases carry no data. A few carry a payload: an optional bitmap for
 * the PDF request, a resend shortcut for the parent or resent campaign rows, and the exclude flag
 * for the Apple MPP toggle.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.graphics.Bitmap
import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports

sealed interface EmailReportEvent {
  /**
   * The bitmap is nullable, so a PDF request can arrive without any captured image.
   */
  data class PdfReportRequested(val bitmap: Bitmap?) : EmailReportEvent

  data object CaptureRequested : EmailReportEvent

  data object RecipientSlat : EmailReportEvent

  data object OpensChart : EmailReportEvent

  data object ClicksChart : EmailReportEvent

  data object UnsubscribesSlat : EmailReportEvent

  data object BouncedSlat : EmailReportEvent

  data object AbuseComplaintsSlat : EmailReportEvent

  data object EcommStatsBox : EmailReportEvent

  data object StopSendingButton : EmailReportEvent

  data object UrlQrCodeButton : EmailReportEvent

  data class ParentCampaignSlat(
    val shortcut: CampaignResponseForReports.ResendShortcutUsage.OriginalCampaign
  ) : EmailReportEvent

  data class ResentCampaignSlat(
    val shortcut: CampaignResponseForReports.ResendShortcutUsage.ResentCampaignShortcut
  ) : EmailReportEvent

  data object ResendToNonOpenersShortcut : EmailReportEvent

  data object ResendToNonPurchasersShortcut : EmailReportEvent

  data object ResendToNewSubscribersShortcut : EmailReportEvent

  data object ReplicateShortcut : EmailReportEvent

  /**
   * The new toggle state travels with the event as exclude.
   */
  data class AppleMppOpensToggled(val exclude: Boolean) : EmailReportEvent

  data object PullToRefresh : EmailReportEvent

  data object BackButton : EmailReportEvent

  data object FAB : EmailReportEvent

  data object ShareIntentHandled : EmailReportEvent
}
