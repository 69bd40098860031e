/*
 * Describes one homepage carousel card and holds the fixed catalogue of cards. Each card pairs
 * title and body string resources with a bar color, a badge, a primary and an optional secondary
 * button, and optional feature-flag and minimum-role gates. The companion builds every card once
 * and lists them in INITIAL_CAROUSEL_ITEMS, and CarouselRepo relies on that order. The help-page
 * addresses for WEB buttons live in the top-level constants at the end.
 */
package com.meltetec.android.mcm.homepage.carousel

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.graphics.Color

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.flags.FeatureFlag
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.homepage.R
import com.meltetec.android.mcm.homepage.carousel.CarouselDestination.ANALYTICS_TAB
import com.meltetec.android.mcm.homepage.carousel.CarouselDestination.AUDIENCE_TAB
import com.meltetec.android.mcm.homepage.carousel.CarouselDestination.CAMPAIGNS_TAB
import com.meltetec.android.mcm.homepage.carousel.CarouselDestination.SYSTEM_SETTINGS
import com.meltetec.android.mcm.homepage.carousel.CarouselDestination.WEB
import com.meltetec.android.uicomponents.compose.theme.cucumber
import com.meltetec.android.uicomponents.compose.theme.lime
import com.meltetec.android.uicomponents.compose.theme.radish
import com.meltetec.android.uicomponents.compose.theme.yam

/**
 * Unique IDs of carousel ids should be "[release version created]_[text]"
 */
data class CarouselItem(
  val id: String,
  @StringRes
  val title: Int,
  @StringRes
  val body: Int,
  val barColor: Color,
  val badge: CarouselBadgeType,
  @SerializedName(value = "primary_cta")
  val primaryCta: CarouselCta?,
  @SerializedName(value = "secondary_cta")
  val secondaryCta: CarouselCta?,
  val featureFlag: FeatureFlag<Boolean>? = null,
  val minimumRole: Role? = null
) {
  /**
   * Companion properties initialize in declaration order, so every card exists before
   * INITIAL_CAROUSEL_ITEMS reads it, because that list is declared last; moving the list above a
   * card would put a null into it.
   */
  companion object {
    /**
     * Arguments are positional, so the trailing null here is the secondary button; this card shows
     * a single WEB button whose address sits under the "url" key.
     */
    private val ANOMALY_DETECTION = CarouselItem(
      "6.48_anomaly_detection",
      R.string.carousel_anomaly_detection_title,
      R.string.carousel_anomaly_detection_body,
      yam,
      CarouselBadgeType.TIP,
      CarouselCta(
        R.string.carousel_learn_more,
        WEB,
        mapOf("url" to LEARN_MORE_EMAIL_ANOMALY_NOTIFICATIONS)
      ),
      null
    )

    /**
     * Each id is also the dismissal key that CarouselRepo stores, so renaming an id makes a card
     * the user already dismissed appear again.
     */
    private val CJB_REPORTS = CarouselItem(
      "6.38_cjb_reports",
      R.string.carousel_cjb_reports_title,
      R.string.carousel_cjb_reports_body,
      cucumber,
      CarouselBadgeType.TIP,
      CarouselCta(R.string.carousel_take_a_look, ANALYTICS_TAB),
      null
    )

    /**
     * The explicit empty map equals the data default, since this destination needs no parameters.
     */
    private val CUSTOMIZABLE_HOME_SCREEN = CarouselItem(
      "6.38_customizable_home_screen",
      R.string.carousel_custom_home_screen_title,
      R.string.carousel_custom_home_screen_body,
      cucumber,
      CarouselBadgeType.TIP,
      CarouselCta(R.string.carousel_custom_home_screen_cta, CarouselDestination.CUSTOMIZABLE_HOME_SCREEN, mapOf()),
      null
    )

    /**
     * CarouselRepo shows this card only to users whose role passes Role.atLeast(MANAGER).
     */
    private val AUDIENCE_IMPROVEMENTS = CarouselItem(
      "6.38_audience_improvements",
      R.string.carousel_audience_improvements_title,
      R.string.carousel_audience_improvement_body,
      radish,
      CarouselBadgeType.TIP,
      CarouselCta(R.string.carousel_take_a_look, AUDIENCE_TAB),
      null,
      minimumRole = Role.MANAGER
    )

    /**
     * featureFlag and minimumRole keep their null defaults, so no flag or role check applies to
     * this card.
     */
    private val CONTENT_STUDIO = CarouselItem(
      "6.32_content_studio",
      R.string.carousel_content_studio_title,
      R.string.carousel_content_studio_body,
      radish,
      CarouselBadgeType.TIP,
      CarouselCta(R.string.carousel_try_it_out, CarouselDestination.CONTENT_STUDIO),
      null,
    )

    /**
     * Both buttons are given here, so the final null fills featureFlag rather than a button slot,
     * and this card is not gated by a flag.
     */
    private val ONE_CLICK_SURVEY = CarouselItem(
      "6.32_1-click_survey",
      R.string.carousel_one_click_survey_title,
      R.string.carousel_one_click_survey_body,
      lime,
      CarouselBadgeType.TIP,
      CarouselCta(R.string.carousel_try_it_out, ANALYTICS_TAB),
      CarouselCta(
        R.string.carousel_learn_more,
        WEB,
        mapOf("url" to LEARN_MORE_ONE_CLICK_SURVEY)
      ),
      null
    )

    /**
     * This card carries the UPDATE badge, and its primary button opens system settings rather than
     * an app tab.
     */
    private val LOCALIZATION = CarouselItem(
      "6.71_localization",
      R.string.carousel_localization_title,
      R.string.carousel_localization_body,
      cucumber,
      CarouselBadgeType.UPDATE,
      CarouselCta(R.string.carousel_try_it_out, SYSTEM_SETTINGS),
      CarouselCta(
        R.string.carousel_learn_more,
        WEB,
        mapOf("url" to LEARN_MORE_LOCALIZATION)
      ),
      null
    )

    private val FILE_IMPORT = CarouselItem(
      "6.32_file_import",
      R.string.carousel_file_import_title,
      R.string.carousel_file_import_body,
      radish,
      CarouselBadgeType.TIP,
      CarouselCta(R.string.carousel_try_it_out, CarouselDestination.FILE_IMPORT),
      CarouselCta(
        R.string.carousel_learn_more,
        WEB,
        mapOf("url" to LEARN_MORE_FILE_IMPORT)
      ),
      null
    )

    private val REPORTING_IMPROVEMENTS = CarouselItem(
      "6.42_reporting_improvements",
      R.string.carousel_reporting_improvements_title,
      R.string.carousel_reporting_improvements_body,
      yam,
      CarouselBadgeType.TIP,
      CarouselCta(R.string.carousel_try_it_out, ANALYTICS_TAB),
      null
    )

    private val INBOX_SMS = CarouselItem(
      "6.47_inbox_sms",
      R.string.carousel_inbox_sms_title,
      R.string.carousel_inbox_sms_body,
      cucumber,
      CarouselBadgeType.TIP,
      CarouselCta(
        R.string.carousel_learn_more,
        WEB,
        mapOf("url" to LEARN_MORE_INBOX_TWILIO)
      ),
      null
    )

    private val SMS_REPORTS = CarouselItem(
      "6.63_sms_reports",
      R.string.carousel_sms_reports_title,
      R.string.carousel_sms_reports_body,
      radish,
      CarouselBadgeType.NEW,
      CarouselCta(
        R.string.carousel_take_a_look,
        ANALYTICS_TAB
      ),
      null
    )

    private val REPORT_SHORTCUTS = CarouselItem(
      "6.72_report_shortcuts",
      R.string.carousel_report_shortcuts_title,
      R.string.carousel_report_shortcuts_body,
      radish,
      CarouselBadgeType.NEW,
      CarouselCta(R.string.carousel_try_it_out, ANALYTICS_TAB),
      null
    )

    private val NON_PURCHASERS = CarouselItem(
      "6.73_non_purchasers",
      R.string.carousel_non_purchasers_title,
      R.string.carousel_non_purchasers_body,
      cucumber,
      CarouselBadgeType.NEW,
      CarouselCta(R.string.carousel_take_a_look, ANALYTICS_TAB),
      CarouselCta(
        R.string.carousel_learn_more,
        WEB,
        mapOf("url" to LEARN_MORE_NON_PURCHASERS)
      ),
      null
    )

    /**
     * The ninth positional argument is featureFlag, so CarouselRepo shows this card only while
     * FlagManager returns true for SOCIAL_FOLLOW_675.
     */
    private val SOCIAL_FOLLOW = CarouselItem(
      "6.75_social_follow",
      R.string.carousel_social_follow_title,
      R.string.carousel_social_follow_body,
      yam,
      CarouselBadgeType.NEW,
      CarouselCta(R.string.carousel_add_socials_to_draft, CAMPAIGNS_TAB),
      null,
      FeatureFlags.SOCIAL_FOLLOW_675
    )

    /**
     * Order matters: CarouselRepo keeps only the first four entries before it filters, so
     * SOCIAL_FOLLOW, NON_PURCHASERS, REPORT_SHORTCUTS and LOCALIZATION are the only cards it can
     * return. For example, with the flag off and LOCALIZATION dismissed, two cards show, and
     * SMS_REPORTS does not move up to fill the gap.
     */
    val INITIAL_CAROUSEL_ITEMS = listOf(
      SOCIAL_FOLLOW,
      NON_PURCHASERS,
      REPORT_SHORTCUTS,
      LOCALIZATION,
      SMS_REPORTS,
      ANOMALY_DETECTION,
      INBOX_SMS,
      REPORTING_IMPROVEMENTS,
      CJB_REPORTS,
      CUSTOMIZABLE_HOME_SCREEN,
      AUDIENCE_IMPROVEMENTS,
      CONTENT_STUDIO,
      ONE_CLICK_SURVEY,
      FILE_IMPORT
    )
  }
  /**
   * Compares all nine constructor properties one at a time, so two cards with the same id but
   * different buttons, flag or role are not equal; any change here must stay in step with
   * hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CarouselItem) return false

    if (id != other.id) return false
    if (title != other.title) return false
    if (body != other.body) return false
    if (barColor != other.barColor) return false
    if (badge != other.badge) return false
    if (primaryCta != other.primaryCta) return false
    if (secondaryCta != other.secondaryCta) return false
    if (featureFlag != other.featureFlag) return false
    if (minimumRole != other.minimumRole) return false

    return true
  }

  /**
   * Folds each property in with the multiply-by-31 step, adding the title and body resource ids
   * directly as Int and 0 for each null field, and Int overflow simply wraps. For example, if
   * id.hashCode() were 1 and title were 2, result would be 31*1+2 = 33 before body is added.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title
    result = 31 * result + body
    result = 31 * result + barColor.hashCode()
    result = 31 * result + badge.hashCode()
    result = 31 * result + (primaryCta?.hashCode() ?: 0)
    result = 31 * result + (secondaryCta?.hashCode() ?: 0)
    result = 31 * result + (featureFlag?.hashCode() ?: 0)
    result = 31 * result + (minimumRole?.hashCode() ?: 0)
    return result
  }
}

/**
 * PRIVATE test visibility marks these help addresses for use in this file only, apart from tests;
 * as compile-time constants they are available when the companion builds its cards.
 */
@VisibleForTesting(VisibleForTesting.PRIVATE)
const val LEARN_MORE_EMAIL_ANOMALY_NOTIFICATIONS =
  "https://support.example/help/view-email-anomaly-notifications-mobile/"
@VisibleForTesting(VisibleForTesting.PRIVATE)
const val LEARN_MORE_ONE_CLICK_SURVEY = "https://support.example/help/use-surveys-on-mobile"
@VisibleForTesting(VisibleForTesting.PRIVATE)
const val LEARN_MORE_LOCALIZATION =
  "https://support.example/help/about-app-for-android/#Language_preferences"
@VisibleForTesting(VisibleForTesting.PRIVATE)
const val LEARN_MORE_INBOX_TWILIO =
  "https://support.example/help/about-sms-marketing/"
@VisibleForTesting(VisibleForTesting.PRIVATE)
const val LEARN_MORE_NON_PURCHASERS =
  "https://support.example/help/resend-non-openers-mobile-app/"
@VisibleForTesting(VisibleForTesting.PRIVATE)
const val LEARN_MORE_FILE_IMPORT =
  "https://support.example/help/add-import-contacts-mobile/"
