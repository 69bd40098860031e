/*
 * Closed set of user actions as parameterless singletons, so a handler can match them all in an
 * exhaustive when and compare them by identity.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

sealed interface SocialPostReportEvent {
  data object RefreshReportClicked : SocialPostReportEvent
  data object ViewCampaignClicked : SocialPostReportEvent
  data object ViewPDFAppClicked : SocialPostReportEvent
  data object ViewFacebookClicked : SocialPostReportEvent
  data object ViewInstagramClicked : SocialPostReportEvent
  data object BackstackClicked : SocialPostReportEvent
}
