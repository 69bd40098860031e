/*
 * Wraps a SocialReport and turns it into display strings and chart series for one viewer role. At
 * construction it keeps the first Facebook and first Instagram platform entries. Those feed the
 * per-platform stats items, the update dates and the chart entries, and a missing platform yields
 * null or is skipped. Numbers use the default locale, and each Context-based method needs a
 * Context from the caller.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

import android.content.Context
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.PlatformType
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.api.value.SocialPlatform
import com.meltetec.android.mcm.api.value.SocialReport
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.ui.customview.charts.Series
import com.meltetec.android.mcm.ui.home.detail.socialpost.R
import com.meltetec.android.uicomponents.R as UiComponentsR
import java.util.Locale

class SocialPostReportUiItem constructor(
  val socialReport: SocialReport,
  private val role: Role
) {

  /**
   * Only the first entry of each platform type counts, and later duplicates are ignored.
   */
  private var facebookPlatform: SocialPlatform? = socialReport.platforms.firstOrNull { it.platform == com.meltetec.android.mcm.api.value.PlatformType.FACEBOOK }
  private var instagramPlatform: SocialPlatform? = socialReport.platforms.firstOrNull { it.platform == com.meltetec.android.mcm.api.value.PlatformType.INSTAGRAM }
  val facebookStatsUiItem: FacebookStatsUIItem? = facebookPlatform?.let { FacebookStatsUIItem(it) }
  val instagramStatsUiItem: InstagramStatsUIItem? = instagramPlatform?.let { InstagramStatsUIItem(it) }

  private val dateFormatter = DateFormatter()
  private val numberFormatter = NumberFormatter(Locale.getDefault())

  internal val outreachId: String
    get() = socialReport.parentOutreachId

  fun getReach(): String {
    return formatNumber(socialReport.reach)
  }
  fun getImpressions(): String {
    return formatNumber(socialReport.impressions)
  }
  fun getEngagement(): String {
    return formatNumber(socialReport.engagement)
  }

  /**
   * A null count shows as zero, so a null reach formats the same as 0L.
   */
  private fun formatNumber(number: Long?): String {
    return numberFormatter.number(number ?: 0L)
  }

  fun status(): OutreachStatus {
    return socialReport.status
  }

  fun dateUpdated(context: Context, platform: PlatformType): String? {
    // Returns null early when the platform is neither Facebook nor Instagram, has no entry or has
    // no date. Otherwise the result is the label, a space, then the medium-format date.
    val instant = when (platform) {
      com.meltetec.android.mcm.api.value.PlatformType.FACEBOOK -> facebookPlatform?.dateUpdated
      com.meltetec.android.mcm.api.value.PlatformType.INSTAGRAM -> instagramPlatform?.dateUpdated
      else -> null
    } ?: return null
    return context.getString(R.string.social_report_date_updated) + " " + dateFormatter.plainTextStringFromDate(context, instant,
        DateFormatter.DateFormatType.MEDIUM, true, true)
  }

  /**
   * Both checks must pass: an empty parent outreach ID hides details even for a role that can view
   * campaigns.
   */
  fun canViewDetails(): Boolean {
    return role.canViewCampaigns() && socialReport.parentOutreachId.isNotEmpty()
  }

  fun title(): String {
    return socialReport.campaignTitle
  }

  /**
   * Falls back to an empty string when the formatter returns null.
   */
  fun postedDate(context: Context): String {
    return dateFormatter.plainTextStringFromDate(context, socialReport.datePosted,
        DateFormatter.DateFormatType.SOCIAL_REPORT_DATE, false, true) ?: ""
  }

  fun allSocialSeries(context: Context) = initAllSocialSeries(context)

  /**
   * Always builds two series, engagement then impressions, each with one entry per present
   * platform, Facebook first. When neither platform is present, both series still exist but are
   * empty.
   */
  private fun initAllSocialSeries(context: Context): List<Series> {
    val engagementEntries = mutableListOf<Series.Entry>()
    val impressionsEntries = mutableListOf<Series.Entry>()
    facebookPlatform?.let {
      engagementEntries.add(Series.Entry(context.getString(R.string.social_report_facebook), it.engagement.toString()))
      impressionsEntries.add(Series.Entry(context.getString(R.string.social_report_facebook), it.impressions.toString()))
    }
    instagramPlatform?.let {
      engagementEntries.add(Series.Entry(context.getString(R.string.social_report_instagram), it.engagement.toString()))
      impressionsEntries.add(Series.Entry(context.getString(R.string.social_report_instagram), it.impressions.toString()))
    }
    val mutableList = mutableListOf<Series>()
    mutableList.add(Series(UiComponentsR.color.apple, R.string.social_report_engagement, engagementEntries))
    mutableList.add(Series(UiComponentsR.color.cucumber, R.string.social_report_impressions, impressionsEntries))
    return mutableList
  }
}
