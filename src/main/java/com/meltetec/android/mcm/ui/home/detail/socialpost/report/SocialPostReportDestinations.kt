/*
 * Closed set of navigation targets, each carrying what it needs: a nullable outreach ID or URL, or
 * a PDF report title with an analytic callback.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

sealed interface SocialPostReportDestinations {
  data object Back : SocialPostReportDestinations
  data class Campaigns(val outreachId: String?): SocialPostReportDestinations
  data class FacebookIntent(val url: String?): SocialPostReportDestinations
  data class InstagramIntent(val url: String?): SocialPostReportDestinations
  data class PDFAppIntent(val analytic: () -> Unit, val reportTitle: String) : SocialPostReportDestinations
}
