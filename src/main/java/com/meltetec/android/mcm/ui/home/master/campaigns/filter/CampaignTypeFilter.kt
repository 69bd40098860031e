/*
 * Lists the campaign filter choices, each carrying a title string and an icon resource for a
 * two-line cell. The companion builds each tab's list by dropping the other tab's catch-all entry.
 * queryParam then turns the chosen entry into a type string read from a
 * FlagAwareOutreachTypeProvider.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.filter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.ui.home.master.campaigns.FlagAwareOutreachTypeProvider
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

enum class CampaignTypeFilter(
  @StringRes
  override val primaryTextResId: Int,
  @DrawableRes
  private val leftImageResId: Int
) : TwoLineCellResourceProvider {
  /**
   * Declaration order sets the order of both tab lists. ALL_CAMPAIGNS and ALL_REPORTS share an
   * icon and differ only in title, and WEBSITES reuses the landing-page icon.
   */
  ALL_CAMPAIGNS(R.string.campaigns_type_all_campaigns_title, R.drawable.ic_bucket_all),
  ALL_REPORTS(R.string.campaigns_type_all_reports_title, R.drawable.ic_bucket_all),
  EMAIL(R.string.campaigns_type_email_title, R.drawable.ic_channel_email),
  AUTOMATION(R.string.campaigns_type_automation_title, R.drawable.ic_channel_automation),
  LANDING_PAGE(R.string.campaigns_type_landing_pages_title, R.drawable.ic_landing_pages),
  AD(R.string.campaigns_type_ad_title, R.drawable.ic_channel_ad),
  POSTCARD(R.string.campaigns_type_postcards_title, R.drawable.ic_postcard),
  SOCIAL(R.string.campaigns_type_social_posts_title, R.drawable.ic_social_posts),
  SURVEYS(R.string.campaigns_type_surveys_title, R.drawable.ic_survey),
  WEBSITES(R.string.campaigns_type_websites_title, R.drawable.ic_landing_pages);

  /**
   * Select which filters to show based on the provided tab.
   */
  companion object {
    /**
     * Returns a new array of every constant except ALL_REPORTS, in declaration order. That gives
     * nine entries, with ALL_CAMPAIGNS first.
     */
    fun valuesForCampaignsTab(flagManager: FlagManager): Array<CampaignTypeFilter> {
      return values().filter {
        it != ALL_REPORTS
      }.toTypedArray()
    }

    /**
     * Mirrors the campaigns list by dropping ALL_CAMPAIGNS instead, which leaves nine entries with
     * ALL_REPORTS first.
     */
    fun valuesForReportsTab(flagManager: FlagManager): Array<CampaignTypeFilter> {
      return values().filter {
        it != ALL_CAMPAIGNS
      }.toTypedArray()
    }
  }

  /**
   * The icon id is kept as a private constructor value and reaches callers only through this
   * override.
   */
  override fun leftImageResId(): Int {
    return leftImageResId
  }

  /**
   * The when has no else branch, so a newly added constant will not compile until it is mapped
   * here.
   */
  fun queryParam(typeProvider: FlagAwareOutreachTypeProvider): String {
    return when (this) {
      ALL_CAMPAIGNS -> typeProvider.allOutreachTypes
      ALL_REPORTS -> typeProvider.allReportTypes
      EMAIL -> typeProvider.emailTypes
      AUTOMATION -> typeProvider.automationTypes
      LANDING_PAGE -> typeProvider.landingPageTypes
      AD -> typeProvider.adTypes
      POSTCARD -> typeProvider.postcardTypes
      SOCIAL -> typeProvider.socialTypes
      SURVEYS -> typeProvider.surveyTypes
      WEBSITES -> typeProvider.websiteTypes
    }
  }
}
